/*
 * Holds the typed views of the main activity layout: a drawer and its navigation view, bottom
 * navigation, a content frame, toolbar buttons, a title and a SnowfallView. All fields are final
 * and set once by the constructor. setClickHandler is left abstract, and subclasses keep the
 * handler in mClickHandler.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.jetradarmobile.snowfall.SnowfallView;

public abstract class MainActivityBaseBinding extends ViewDataBinding {

    //  Bindings

    public final BottomNavigationView bottomNavigation;
    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView menuButton;
    public final NavigationView navigationView;
    public final AppCompatImageView closeButton;
    public final CoordinatorLayout coordinator;
    public final SnowfallView snowfallView;
    public final AppCompatImageView searchButton;
    public final AppCompatTextView titleText;
    public final AppCompatImageView backButton;

    protected MainActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNavigation
        , FrameLayout contentFrame
        , DrawerLayout drawerLayout
        , AppCompatImageView menuButton
        , NavigationView navigationView
        , AppCompatImageView closeButton
        , CoordinatorLayout coordinator
        , SnowfallView snowfallView
        , AppCompatImageView searchButton
        , AppCompatTextView titleText
        , AppCompatImageView backButton
    ) {
        // The local field count goes to ViewDataBinding unchanged; MainActivityBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.menuButton = menuButton;
        this.navigationView = navigationView;
        this.closeButton = closeButton;
        this.coordinator = coordinator;
        this.snowfallView = snowfallView;
        this.searchButton = searchButton;
        this.titleText = titleText;
        this.backButton = backButton;
    }

    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);
    /**
     * Read by MainActivityBinding.executeBindings and assigned in its setClickHandler.
     */
    protected android.view.View.OnClickListener mClickHandler;
}
