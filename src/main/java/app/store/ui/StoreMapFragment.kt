/*
 * Shows a Google Map that is either centred on one store or filled with markers for every store
 * the presenter loads. setupViews asks the child SupportMapFragment for the map. onMapReady then
 * configures the map, picks the mode from showingStore and tries to turn on the my-location layer.
 * In overview mode the presenter answers loadMarkers through showStores, which adds one marker per
 * store, and marker taps go to the StoreInfoWindowAdapter. A missing location permission makes
 * onMapReady request it, and the activity is recreated once every permission is granted.
 */
package app.store.ui

import android.Manifest
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.ProgressBaseBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.ListUtils
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.activities.StoreHost
import md.esempla.mtc.api.model.options.Store
import md.esempla.mtc.fragments.map.presenters.MapPresenter
import md.esempla.mtc.view.StoreInfoWindowAdapter
import views.MapView

/**
 * A simple [Fragment] subclass.
 * Use the [StoreMapFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StoreMapFragment : BasePresenterFragment<StoreHost, MapView, MapPresenter, ProgressBaseBinding>(), OnMapReadyCallback,
    MapView, GoogleMap.OnMarkerClickListener {
    private var googleMap: GoogleMap? = null
    /**
     * The "showing_store" argument takes priority over the field, so single-store mode survives
     * recreation; without that argument the value stays false.
     */
    private var showingStore = false
        get() = arguments?.getBoolean("showing_store", field) ?: field
    /**
     * Falls back to the "store" argument when the field is null after recreation.
     */
    private var store: Store? = null
        get() = field ?: arguments?.getParcelable("store")
    /**
     * The info window adapter is created in onMapReady and stays null until the map is ready.
     */
    private var markerHandler: StoreInfoWindowAdapter? = null

    protected override fun getPresenterClass(): Class<MapPresenter> = MapPresenter::class.java


    override fun getLayoutResId(): Int = R.layout.fragment_map

    override fun getThemeResId(): Int {
            return R.style.AppTheme_NoActionBar
        }

    override fun isRetainInstance(): Boolean {
            return true
        }

    public override fun getNavigationBarColor(): Int {
            return getSafeArguments().getInt(
                "nav_bar_color",
                ContextCompat.getColor(getAppActivity(), R.color.black)
            )
        }

    public override fun getToolbarColor(): Int {
            return getSafeArguments().getInt(
                "toolbar_color",
                ContextCompat.getColor(getAppActivity(), R.color.black_transparent)
            )
        }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: ProgressBaseBinding
    ) {
        // The map is a child fragment inside this layout; if the lookup or the cast fails,
        // getMapAsync is never called and onMapReady never runs.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    override fun onDestroyView() {
        AppActionHelper.setNavigationBarColor(
            getAppActivity(),
            ContextCompat.getColor(getAppActivity(), R.color.black)
        )
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Kept so that addMarker, which showStores calls later, has a map to add markers to.
        this.googleMap = googleMap

        googleMap.uiSettings.isZoomControlsEnabled = true

        //Click listeners
        googleMap.setOnMarkerClickListener(this)
        markerHandler = StoreInfoWindowAdapter(this, getAppActivity())
        googleMap.setInfoWindowAdapter(markerHandler)
        // Single-store mode zooms to 17 on the store and binds its marker straight away. A missing
        // store gives a null marker, and that null is passed to bindMarker unchanged.
        if (showingStore) {
            val latLng = store?.latLng
            if (latLng != null) {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 17f)
                )
            }
            val storeMarker: Marker? = store?.let { addMarker(it) }
            markerHandler?.bindMarker(storeMarker)
        } else {
            // In overview mode the markers arrive later through showStores, while the camera
            // starts on a wide view at zoom 8.
            presenter.loadMarkers()

            //Go to Moldova.
            val location = CameraUpdateFactory.newLatLngZoom(LatLng(47.0252424, 28.8334372), 8f)
            googleMap.animateCamera(location)
        }
        //Check if we can get the user's current location
        try {
            // Setting this without location permission throws SecurityException, which is caught
            // below so that the permission can be requested.
            googleMap.isMyLocationEnabled = true
            // Only in overview mode, the camera moves to the last known position from the best
            // enabled provider at zoom 16, replacing the wide starting view. A null location
            // leaves the wide view in place.
            if (!showingStore) {
                val locationManager =
                    getAppActivity().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                val criteria = Criteria()
                val myLocation: Location?
                myLocation = locationManager?.getLastKnownLocation(
                    ListUtils.orEmpty(
                        locationManager?.getBestProvider(
                            criteria,
                            true
                        )
                    )
                )
                if (myLocation != null) {
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                myLocation.latitude,
                                myLocation.longitude
                            ), 16f
                        )
                    )
                }
            }
        } catch (e: SecurityException) {
            // Requests coarse and fine location together; the launcher's callback decides what
            // happens next.
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Created as a field initializer, so the launcher is registered while the fragment is being
     * constructed, well before it is launched.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        ListUtils.registerForResult(
            this,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted: Map<String, Boolean> ->
            for (permitted in isGranted.values) {
                // If any permission is denied the callback stops here, and the my-location layer
                // stays off. Only when all are granted is the activity recreated, so the map setup
                // runs again with permission in place.
                if (!permitted) return@registerForResult
            }
            getAppActivity().recreate()
        }

    private fun addMarker(store: Store): Marker? {
        // Adds a non-draggable marker at the store's position and puts the store in its tag, so
        // code holding only the marker can read the store back. Returns null while the map is not
        // yet ready.
        val markerOptions = MarkerOptions()
            .position(store.latLng)
            .draggable(false)
        val marker = googleMap?.addMarker(markerOptions)
        marker?.tag = store
        return marker
    }

    public override fun showLoading() {
        getBinding().progressBar.visibility = View.VISIBLE
    }

    // The markers load under the progress bar
    override fun showLoadingDialog(message: Int) = showLoading()

    public override fun hideLoading() {
        getBinding().progressBar.visibility = View.GONE
    }

    /**
     * Shows the progress bar and hands the marker to the info window adapter. Returning true
     * consumes the tap, so the map skips its default camera move and info window.
     */
    public override fun onMarkerClick(marker: Marker): Boolean {
        showLoading()
        markerHandler?.bindMarker(marker)
        return true
    }

    /**
     * Adds one marker per store; a null list adds nothing.
     */
    public override fun showStores(stores: List<Store?>?) {
        if (stores != null) {
            for (store: Store? in stores) {
                addMarker((store)!!)
            }
        }
    }

    public override fun showMessage(message: String?) {
        // Hides the progress bar first so the message does not appear over a spinner started by
        // onMarkerClick or showLoadingDialog.
        hideLoading()
        super.showMessage(message)
    }

    companion object {
        /**
         * Overview mode: there is no store and no "showing_store" argument, so showingStore reads
         * false.
         */
        fun newInstance(): StoreMapFragment {
            val fragment = StoreMapFragment()

            // Set the arguments
            val args = Bundle()
            args.putString(
                "fragment_name",
                "map_fragment"
            )
            fragment.arguments = args

            return fragment
        }

        /**
         * Single-store mode; the store and the flag go into both the arguments and the fields, so
         * they hold both before and after recreation.
         */
        fun newInstance(store: Store?): StoreMapFragment {
            val fragment = StoreMapFragment()

            // Set the arguments
            val args = Bundle()
            args.putString(
                "fragment_name",
                "map_fragment"
            )
            args.putParcelable("store", store)
            args.putBoolean("showing_store", true)
            fragment.arguments = args
            fragment.store = store
            fragment.showingStore = true
            return fragment
        }
    }
}
