/*
 * Fills the map's default info window for a store marker with a layout bound to the marker's
 * Store, and adds the store icon once Glide has downloaded it. bindMarker inflates a fresh
 * binding, clears the cached bitmap, starts the image load and opens the window straight away.
 * BitmapTarget later stores the bitmap on the adapter and reopens the window, so the map calls
 * getInfoContents again and this time shows the icon.
 */
package md.esempla.mtc.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import app.binding.StoreInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.Store
import views.MapView

class StoreInfoWindowAdapter(
    private val iView: MapView,
    private val context: Context
) : GoogleMap.InfoWindowAdapter {

    /**
     * Null until bindMarker first runs, so getInfoContents returns null before then and the map
     * keeps its default contents.
     */
    private var binding: StoreInfoBinding? = null
    /**
     * Reset by bindMarker for each marker, and set by BitmapTarget when a download succeeds.
     */
    private var bitmap: Bitmap? = null

    private fun loadImage(url: String?, view: View) {
        // Without a link no request starts, so bitmap stays null and the icon stays hidden.
        if (url.isNullOrBlank()) return
        Glide.with(context)
            .asBitmap()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .sizeMultiplier(0.8f)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(url)
            .override(Target.SIZE_ORIGINAL)
            .into(BitmapTarget(view, this))
    }

    override fun getInfoContents(marker: Marker): View? {
        val binding = binding ?: return null
        // The map draws the returned view once as a still image, so a bitmap that arrives later
        // appears only after showInfoWindow runs again.
        if (bitmap == null) {
            binding.storeIconView.visibility = View.GONE
        } else {
            binding.storeIconView.visibility = View.VISIBLE
            binding.storeIconView.setImageBitmap(bitmap)
        }
        binding.executePendingBindings()
        return binding.root
    }

    /**
     * Returning null keeps the map's default window frame, with getInfoContents supplying what
     * goes inside it.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    fun bindMarker(marker: Marker?) {
        val inflater = LayoutInflater.from(context)
        val binding = StoreInfoBinding.inflate(inflater, null, false)
        this.binding = binding
        bitmap = null
        // A null marker, or a tag that isn't a Store, skips the branch below and ends in the error
        // message.
        val store = marker?.getTag()
        if (store is Store) {
            binding.setStore(store)
            binding.storeHandler = marker
            binding.executePendingBindings()
            val mediaLinks = store.mediaLinks
            loadImage(mediaLinks, binding.storeIconView)
            if (binding.storeHandler != null) {
                iView.hideLoading()
                binding.storeHandler?.showInfoWindow()
                return
            }
        }
        iView.showMessageRes(R.string.error)
    }

    class BitmapTarget(view: View, private val adapter: StoreInfoWindowAdapter) : CustomViewTarget<View, Bitmap>(view) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            adapter.iView.hideLoading()
            // Set before showInfoWindow, so the getInfoContents call that showInfoWindow triggers
            // finds the bitmap.
            adapter.bitmap = resource
            if (adapter.binding?.storeHandler != null) {
                adapter.binding?.storeHandler?.showInfoWindow()
            } else {
                adapter.iView.showMessageRes(R.string.error)
            }
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            adapter.iView.hideLoading()
        }

        override fun onResourceLoading(placeholder: Drawable?) {
            adapter.iView.showLoading()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            adapter.iView.hideLoading()
            // On failure the window still opens, without an icon, and the error message follows.
            adapter.binding?.storeHandler?.showInfoWindow()
            adapter.iView.showMessageRes(R.string.error)
        }
    }
}
