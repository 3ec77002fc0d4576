/*
 * Stand-in for VectorChildFinder's VectorDrawableCompat (com.devs:vectorchildfinder, not served):
 * a small vector drawable. It reads <vector>, <group> (translate, scale, rotation about the
 * pivot) and <path> (name, pathData, fill and stroke colour, alpha and stroke width) from the
 * compiled XML, and draws the paths scaled from the viewport to its bounds. Trim paths, clip
 * paths, gradients and tints are not read.
 */
package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class VectorDrawableCompat extends Drawable {
    private static final int[] VECTOR_ATTRS = sorted(android.R.attr.width, android.R.attr.height,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight);
    private static final int[] GROUP_ATTRS = sorted(android.R.attr.name, android.R.attr.translateX,
            android.R.attr.translateY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation,
            android.R.attr.pivotX, android.R.attr.pivotY);
    private static final int[] PATH_ATTRS = sorted(android.R.attr.name, android.R.attr.pathData,
            android.R.attr.fillColor, android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.fillAlpha, android.R.attr.strokeAlpha);

    private final VGroup root = new VGroup();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;
    private float viewportWidth;
    private float viewportHeight;
    private int alpha = 255;

    public static VectorDrawableCompat create(Resources res, int resId) {
        VectorDrawableCompat drawable = new VectorDrawableCompat();
        try (XmlResourceParser parser = res.getXml(resId)) {
            drawable.inflate(res, parser);
        } catch (Exception e) {
            // On a read failure this stub throws, where the support library's
            // VectorDrawableCompat.create logs the error and returns null.
            throw new IllegalArgumentException("Cannot read vector drawable " + Integer.toHexString(resId), e);
        }
        return drawable;
    }

    private static int[] sorted(int... attrs) {
        int[] copy = attrs.clone();
        Arrays.sort(copy);
        return copy;
    }

    private static int at(int[] attrs, int attr) {
        return Arrays.binarySearch(attrs, attr);
    }

    private void inflate(Resources res, XmlResourceParser parser) throws Exception {
        AttributeSet set = Xml.asAttributeSet(parser);
        Deque<VGroup> groups = new ArrayDeque<>();
        groups.push(root);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "vector": {
                        TypedArray a = res.obtainAttributes(set, VECTOR_ATTRS);
                        width = (int) a.getDimension(at(VECTOR_ATTRS, android.R.attr.width), 0f);
                        height = (int) a.getDimension(at(VECTOR_ATTRS, android.R.attr.height), 0f);
                        // A missing viewport falls back to the size here, where the support
                        // library's VectorDrawableCompat rejects a vector without a positive
                        // viewport and size.
                        viewportWidth = a.getFloat(at(VECTOR_ATTRS, android.R.attr.viewportWidth), width);
                        viewportHeight = a.getFloat(at(VECTOR_ATTRS, android.R.attr.viewportHeight), height);
                        a.recycle();
                        break;
                    }
                    case "group": {
                        TypedArray a = res.obtainAttributes(set, GROUP_ATTRS);
                        VGroup g = new VGroup();
                        g.translateX = a.getFloat(at(GROUP_ATTRS, android.R.attr.translateX), 0f);
                        g.translateY = a.getFloat(at(GROUP_ATTRS, android.R.attr.translateY), 0f);
                        g.scaleX = a.getFloat(at(GROUP_ATTRS, android.R.attr.scaleX), 1f);
                        g.scaleY = a.getFloat(at(GROUP_ATTRS, android.R.attr.scaleY), 1f);
                        g.rotation = a.getFloat(at(GROUP_ATTRS, android.R.attr.rotation), 0f);
                        g.pivotX = a.getFloat(at(GROUP_ATTRS, android.R.attr.pivotX), 0f);
                        g.pivotY = a.getFloat(at(GROUP_ATTRS, android.R.attr.pivotY), 0f);
                        a.recycle();
                        groups.peek().children.add(g);
                        groups.push(g);
                        break;
                    }
                    case "path": {
                        TypedArray a = res.obtainAttributes(set, PATH_ATTRS);
                        VFullPath p = new VFullPath(this);
                        p.name = a.getString(at(PATH_ATTRS, android.R.attr.name));
                        String data = a.getString(at(PATH_ATTRS, android.R.attr.pathData));
                        if (data != null) p.path = PathParser.createPathFromPathData(data);
                        p.fillColor = color(a, at(PATH_ATTRS, android.R.attr.fillColor));
                        p.strokeColor = color(a, at(PATH_ATTRS, android.R.attr.strokeColor));
                        p.strokeWidth = a.getFloat(at(PATH_ATTRS, android.R.attr.strokeWidth), 0f);
                        p.fillAlpha = a.getFloat(at(PATH_ATTRS, android.R.attr.fillAlpha), 1f);
                        p.strokeAlpha = a.getFloat(at(PATH_ATTRS, android.R.attr.strokeAlpha), 1f);
                        a.recycle();
                        groups.peek().children.add(p);
                        break;
                    }
                    default:
                        break;
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("group")) {
                groups.pop();
            }
        }
    }

    private static int color(TypedArray a, int index) {
        try {
            return a.getColor(index, 0);
        } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            return 0; // a gradient: not read here
        }
    }

    VFullPath findPath(String name) {
        return root.find(name);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || viewportWidth <= 0f || viewportHeight <= 0f) return;
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        root.draw(canvas, paint, alpha);
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private interface VObject {
        void draw(Canvas canvas, Paint paint, int alpha);

        VFullPath find(String name);
    }

    private static class VGroup implements VObject {
        final List<VObject> children = new ArrayList<>();
        float translateX, translateY, rotation, pivotX, pivotY;
        float scaleX = 1f, scaleY = 1f;

        @Override
        public void draw(Canvas canvas, Paint paint, int alpha) {
            int save = canvas.save();
            canvas.translate(translateX + pivotX, translateY + pivotY);
            canvas.rotate(rotation);
            canvas.scale(scaleX, scaleY);
            canvas.translate(-pivotX, -pivotY);
            for (VObject child : children) child.draw(canvas, paint, alpha);
            canvas.restoreToCount(save);
        }

        @Override
        public VFullPath find(String name) {
            for (VObject child : children) {
                VFullPath found = child.find(name);
                if (found != null) return found;
            }
            return null;
        }
    }

    /** A named path whose colours can be changed; the drawable redraws. */
    public static class VFullPath implements VObject {
        private final Drawable owner;
        String name;
        Path path;
        int fillColor;
        int strokeColor;
        float strokeWidth;
        float fillAlpha = 1f;
        float strokeAlpha = 1f;

        VFullPath(Drawable owner) {
            this.owner = owner;
        }

        public String getPathName() {
            return name;
        }

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
            owner.invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas, Paint paint, int alpha) {
            if (path == null) return;
            if (fillColor != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                paint.setAlpha((int) (android.graphics.Color.alpha(fillColor) * fillAlpha * alpha / 255f));
                canvas.drawPath(path, paint);
            }
            if (strokeColor != 0 && strokeWidth > 0f) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                paint.setAlpha((int) (android.graphics.Color.alpha(strokeColor) * strokeAlpha * alpha / 255f));
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public VFullPath find(String name) {
            return name.equals(this.name) ? this : null;
        }
    }
}
