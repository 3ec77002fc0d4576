/*
 * View model for the account screen: each public method sends one API request for an account,
 * shows a toast from a string resource when the request is subscribed, and on success hands the
 * result to the attached UnitsView. Every subscription's Disposable goes to addDisposable, which
 * the other request methods rely on too. Account details go through loadAccountInfo and then
 * showAccountUnits, which picks one of two ways to present units based on the service type. The
 * default account is kept in preferences under a key made per client id.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import android.accounts.Account
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ui.base.BaseViewModel
import com.bumptech.glide.Glide
import di.Injectable
import images.Destination
import images.orEmptyList
import images.orEmptyString
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.AccountInfo
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.options.OneNumberResponse
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.api.model.units.IptvUnits
import md.esempla.mtc.api.model.units.UnitsParcel
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.fragments.mainPages.PaymentDialog
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment
import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import auth.SessionManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.model.types.ConnectionType
import app.model.types.ConnectionTypes.fromValue
import views.UnitsView

class AccountPresenter(application: Application) : BaseViewModel(application) {

    /**
     * The cast runs on every read, so these methods must only run while a UnitsView is attached; a
     * null or other view type throws here.
     */
    private val view get() = getView() as UnitsView

    /**
     * Does nothing unless both client and the host activity's account are non-null. On success it
     * updates the session, changes the passed mtcAccount in place and navigates away.
     */
    fun changeSaName(saName: String?, mtcAccount: MtcAccount) {

        client?.let { currentClient ->
            (view.authHost as BaseActivity).account?.let { account ->

                apiRepository.getAccountPoint(
                    mtcAccount.accountId,
                    saName.orEmptyString(),
                    getClientId().orEmptyString()
                )

                    .doOnSubscribe {
                        view.showToast(getString(R.string.error__change_password))
                    }

                    .subscribeWith(object : ApiSubscriber<GeneralResponse>(view, apiRepository.gson) {
                        override fun onResult(response: GeneralResponse) {

                            (manager as SessionManager).updateAccountSaName(currentClient, account, mtcAccount, saName)
                            mtcAccount.saName = saName
                            (view.authHost as BaseActivity).navigateTo(Destination(1))

                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                    })
            }
        }
    }


    /**
     * Takes the first unit of each destType. A missing type, or a null accountUnits list, leaves
     * that IptvUnits field null.
     */
    private fun showIptvUnits(info: AccountInfo) {

        val speed = info.accountUnits?.firstOrNull { it.destType == "SPEED" }
        val sd = info.accountUnits?.firstOrNull { it.destType == "CH_SD" }
        val hd = info.accountUnits?.firstOrNull { it.destType == "CH_HD" }
        val qty = info.accountUnits?.firstOrNull { it.destType == "STB_QTY" }

        val units = IptvUnits(speed, sd, hd, qty)

        view.hideProgress()
        view.showUnits(info, units)
        view.showAccount(info)
    }

    private fun showAccountUnits(info: AccountInfo, account: MtcAccount) {

        val serviceType = account.serviceType
        // INTERNET and IPTV_INT accounts also take the IPTV layout, not the grouped list.
        val iptv = listOf(ConnectionType.IPTV, ConnectionType.INTERNET, ConnectionType.IPTV_INT).contains(fromValue(serviceType))

        if (iptv) {

            showIptvUnits(info)

        } else {

            val units = info.accountUnits.orEmptyList()

            // Groups units by groupId, orders the groups by that key, and wraps each group in one
            // UnitsParcel. For example, units a(2), b(1), c(2) give two parcels: [b] and then [a,
            // c]. Order inside a group follows the source list.
            val list = units.groupBy { it.groupId }
                .toList()
                .sortedBy { (key, value) -> key }
                .map { (key, value) -> UnitsParcel(value) }

            view.hideProgress()
            view.showUnitsList(info, list)
            view.showAccount(info)
        }
    }


    /**
     * message is a string resource id, and the toast shows only when showLoading is true. On
     * success it goes to showAccountUnits, which hides progress.
     */
    fun loadAccountInfo(account: MtcAccount, showLoading: Boolean, message: Int) {

        apiRepository.getTypedPoint(
            account.accountId,
            account.serviceType,
            getClientId().orEmptyString()
        )


            .doOnSubscribe {
                if (showLoading) view.showToast(getString(message))
            }

            .subscribeWith(object : ApiSubscriber<AccountInfo>(view, apiRepository.gson) {
                override fun onResult(response: AccountInfo) {
                    showAccountUnits(response, account)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })

    }

    /**
     * A null account saves nothing. The key adds the client id of acc to a fixed prefix, so each
     * client keeps one default, and a new save replaces the old one. apply() writes in the
     * background.
     */
    fun saveDefaultAccount(account: MtcAccount?, acc: Account?) {
        account?.let {
            preferences.edit().apply {
                putLong("default_account" + manager.getClientId(acc), account.accountId)
                apply()
            }
        }
    }

    fun isDefaultAccount(
        account: MtcAccount?,
        acc: Account?
    ): Boolean {
        // 0 is the fallback when nothing is saved, so an account whose accountId is 0 counts as
        // default if no value was stored.
        val def = preferences.getLong("default_account" + manager.getClientId(acc), 0)
        return account?.let {
            it.accountId == def
        } ?: false
    }

    fun loadOneNumber(account: MtcAccount) {
        apiRepository.checkSharedNumber(account.accountId, getClientId().orEmptyString())
            .doOnSubscribe {
                view.showToast(getString(R.string.error__one_number))
            }
            .subscribeWith(object : ApiSubscriber<OneNumberResponse>(view, apiRepository.gson) {
                override fun onResult(response: OneNumberResponse) {
                    view.showOneNumber(response)
                    view.hideProgress()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * The account id sent is the client's id, or 0 when there is no client. The result is a list
     * of pairs, each a label with its services.
     */
    fun loadSubscriptions() {
        apiRepository.getPointRaw(
            clientId = getClientId(),
            accountId = client?.id ?: 0
        )
            .doOnSubscribe {
                view.showToast(getString(R.string.error__change_password))
            }

            .subscribeWith(object : ApiSubscriber<List<Pair<String, List<ServiceFull>>>>(view, apiRepository.gson) {

                override fun onResult(response: List<Pair<String, List<ServiceFull>>>) {

                    view.hideProgress()
                    view.showSubscriptions(response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    fun loadEsim(account: MtcAccount) {
        apiRepository.getPointInfo(account.accountId, getClientId().orEmptyString())
            .doOnSubscribe {
                view.showToast(getString(R.string.error__esim))
            }
            .subscribeWith(object : ApiSubscriber<EsimResponse>(view, apiRepository.gson) {
                override fun onResult(response: EsimResponse) {
                    view.showEsim(response)
                    view.hideProgress()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }


    /**
     * Loads the gift and then downloads its scratchBackground bitmap. Progress is hidden only
     * after the image has loaded or failed.
     */
    fun loadScratchGift(mtcAccount: MtcAccount) {

        apiRepository.getChart(
            mtcAccount.accountId,
            client?.id ?: 0,
            true,
            getClientId().orEmptyString()
        )
            .doOnSubscribe {
                view.showToast(getString(R.string.error__change_password))
            }
            .subscribeWith(object : ApiSubscriber<Gift>(view, apiRepository.gson) {


                override fun onResult(response: Gift) {

                    // This Glide load is not tracked by addDisposable, so it can still finish
                    // after the Rx subscription has been disposed.
                    Glide.with(getContext()).asBitmap().load(response.scratchBackground)
                        .into(object : CustomTarget<Bitmap>() {

                            // Nothing here keeps the bitmap, so there is nothing to release when
                            // the load is cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {}

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                view.hideProgress()
                                // If the image fails to load, the gift is still shown, with a null
                                // image.
                                view.showGift(
                                    response,
                                    null
                                )
                            }

                            override fun onResourceReady(
                                image: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                view.hideProgress()
                                view.showGift(response, image)
                            }
                        })
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    override fun inject(component: Injectable) = inject(component as AppComponent)

    /**
     * Sends the same request as showPaymentDialogFromMain. This one shows PaymentDialogFragment in
     * the view's child fragment manager.
     */
    fun showPaymentDialog(account: MtcAccount) {
        apiRepository.getPointHistoryList(account.accountId, getClientId().orEmptyString(), emptyList<Any>())
            .doOnSubscribe {
                view.showToast(getString(R.string.error__one_services))
            }
            .subscribeWith(object : ApiSubscriber<PaymentBalance>(view, apiRepository.gson) {
                override fun onResult(response: PaymentBalance) {

                    view.hideProgress()
                    PaymentDialogFragment.newInstance(response, account).also {
                        showDialog(it)
                        it.show(view.childFragmentManager, "Payment Dialog")
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * The copy used from the main screen: it shows a PaymentDialog in the activity's support
     * fragment manager.
     */
    fun showPaymentDialogFromMain(account: MtcAccount) {
        apiRepository.getPointHistoryList(account.accountId, getClientId().orEmptyString(), emptyList<Any>())
            .doOnSubscribe {
                view.showToast(getString(R.string.error__one_services))
            }
            .subscribeWith(object : ApiSubscriber<PaymentBalance>(view, apiRepository.gson) {
                override fun onResult(response: PaymentBalance) {

                    view.hideProgress()
                    PaymentDialog.newInstance(response, account).also {
                        showDialog(it)
                        it.show(view.appActivity.supportFragmentManager, "Payment Dialog")
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    fun inject(c: AppComponent) = c.inject(this)

}
