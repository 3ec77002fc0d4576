/*
 * Hosts one store screen, chosen by an integer carried in the launch intent. start builds that
 * intent, and once the layout binding is ready the activity picks the map or list fragment from
 * it. A fragment is added only when newActivity is true.
 */
package md.esempla.mtc.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseActivity
import app.binding.BaseFrameBinding
import md.esempla.mtc.R
import app.store.ui.StoreListFragment
import app.store.ui.StoreMapFragment

class MapActivity : BaseActivity(), StoreHost {

    companion object {
        fun start(
            context: Context,
            type: Int
        ) {
            val intent = Intent(
                context,
                MapActivity::class.java
            )
            // The value is read back under the same key in showFragmentForType: 1 selects the map,
            // and 2 selects the list.
            intent.putExtra("type", type)

            context.startActivity(intent)
        }
    }

    override val layoutResId: Int = R.layout.activity_map

    override fun onBindingReady(
        savedInstanceState: Bundle?,
        newActivity: Boolean,
        binder: ViewDataBinding
    ) {
        // The binding is cast to BaseFrameBinding, so a layout with another binding type throws
        // ClassCastException here.
        showFragmentForType(
            savedInstanceState,
            newActivity,
            binder as BaseFrameBinding
        )
    }

    protected open fun showFragmentForType(
        savedInstanceState: Bundle?,
        newActivity: Boolean,
        binder: BaseFrameBinding
    ) {
        if (newActivity) {
            // A missing extra falls back to 1, the map. Any value other than 1 or 2 shows nothing.
            when(intent.getIntExtra("type", 1)) {
                1 -> showFragment(
                    StoreMapFragment.newInstance(),
                    true
                )
                2 -> showFragment(
                    StoreListFragment.newInstance(),
                    true
                )
                else -> {}
            }
        }
    }

    // The map screens have no drawer: their navigation button leaves the screen.
    override fun openDrawer() {
        onBackPressed()
    }

    /**
     * Messages are ignored on this screen.
     */
    override fun showMessage(
        validationID: Int,
        message: String?
    ) = Unit
}
