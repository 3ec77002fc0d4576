package md.esempla.mtc.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import cache.CacheStrategy
import app.binding.StoreInfoBinding
import decode.BitmapFormat
import imageloader.ImageLoader
import map.MapController
import markers.StoreHandler
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.Store
import target.ViewLoadTarget
import transform.ScaleTransformation
import transition.ImageTransition
import ui.MapView

class StoreInfoWindowAdapter(
    private val iView: MapView,
    private val context: Context
) : MapController.InfoWindowAdapter {

    private var binding: StoreInfoBinding? = null
    private var bitmap: Bitmap? = null

    private fun loadImage(url: String?, view: View) {
        if (url.isNullOrBlank()) return
        ImageLoader.with(context)
            .asBitmap()
            .format(BitmapFormat.PREFER_ARGB_8888)
            .transform(ScaleTransformation(0.8f))
            .cacheStrategy(CacheStrategy.ALL)
            .load(url)
            .size(Int.MIN_VALUE)
            .into(BitmapTarget(view, this))
    }

    override fun getInfoContents(marker: StoreHandler): View? {
        val binding = binding ?: return null
        if (bitmap == null) {
            binding.storePic.visibility = View.GONE
        } else {
            binding.storePic.visibility = View.VISIBLE
            binding.storePic.setImageBitmap(bitmap)
        }
        binding.m()
        return binding.s()
    }

    override fun getInfoWindow(marker: StoreHandler): View? {
        return null
    }

    fun bindMarker(marker: StoreHandler?) {
        val inflater = LayoutInflater.from(context)
        val binding = StoreInfoBinding.inflate(inflater, null, false)
        this.binding = binding
        bitmap = null
        val store = marker?.getTag()
        if (store is Store) {
            binding.store = store
            binding.storeHandler = marker
            binding.m()
            val mediaLinks = store.mediaLinks
            loadImage(mediaLinks, binding.storePic)
            if (binding.storeHandler != null) {
                iView.hideLoading()
                binding.storeHandler?.showInfoWindow()
                return
            }
        }
        iView.showMessageRes(R.string.error)
    }

    class BitmapTarget(view: View, private val adapter: StoreInfoWindowAdapter) : ViewLoadTarget<View, Bitmap>(view) {

        override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
            adapter.iView.hideLoading()
            adapter.bitmap = resource
            if (adapter.binding?.storeHandler != null) {
                adapter.binding?.storeHandler?.showInfoWindow()
            } else {
                adapter.iView.showMessageRes(R.string.error)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            adapter.iView.hideLoading()
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            adapter.iView.showLoading()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            adapter.iView.hideLoading()
            adapter.binding?.storeHandler?.showInfoWindow()
            adapter.iView.showMessageRes(R.string.error)
        }
    }
}
