/*
 * Abstract binding base for a drawer screen. It holds final references to its frame container,
 * drawer layout, menu icon, navigation view and snowfall view. The constructor passes the binding
 * component, the root view and the observed-field count to ViewDataBinding and stores each view.
 * It declares no layout variables or setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jetradarmobile.snowfall.SnowfallView;

public abstract class MainDrawerBase extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView menuIcon;
    public final NavigationView navigationView;
    public final SnowfallView snowfallView;
    protected MainDrawerBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer, DrawerLayout drawerLayout, AppCompatImageView menuIcon
        , NavigationView navigationView, SnowfallView snowfallView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.navigationView = navigationView;
        this.snowfallView = snowfallView;
    }
}
