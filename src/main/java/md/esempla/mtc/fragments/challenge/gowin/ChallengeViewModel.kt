/*
 * Runs the challenge network calls for the GoWin screen and pushes each result back to its view.
 * Each call first scans the accounts of this app's package for client ids and user names. It sends
 * the first client id, passed through ListUtils.orEmpty, together with the phone number to the API
 * repository. Every subscription hands its Disposable to addDisposable, so the base view model can
 * track and dispose it. On success the view is refreshed through update, and each call adds its
 * own extra step.
 */
package md.esempla.mtc.fragments.challenge.gowin

import io.reactivex.disposables.Disposable
import android.app.Application
import app.ui.base.BaseViewModel
import com.library.nicklibrary.network.models.Error
import di.Injectable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.ClientID
import md.esempla.mtc.api.model.challenge.ChallengeSteps
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import app.api.ApiRepository
import images.ListUtils

class ChallengeViewModel(application: Application) : BaseViewModel(application) {
   /**
    * Rebuilt on every read by scanning the accounts of this package's type. Accounts that yield no
    * Client are dropped, so the list can be shorter than the account list. For example, three
    * accounts with one unreadable give two ids.
    */
   private val clientIds: List<ClientID>
      get() {
         val accounts = accountManager.getAccountsByType(getContext().packageName)
         val clientList = accounts.mapNotNull { account ->
            Client.getClientFromAccount(account, accountManager, (repository as ApiRepository).gson)
         }

         // Convert to ClientID
         val clientIds = clientList.map { ClientID(it.id.toString()) }

         return clientIds
      }
   /**
    * Rebuilt on every read, like clientIds. Clients without a userName are skipped, so names and
    * ids need not line up by index.
    */
   private val userNames: List<String>
      get() {
         val accounts = accountManager.getAccountsByType(getContext().packageName)
         val clientList = accounts.mapNotNull { account ->
            Client.getClientFromAccount(account, accountManager, (repository as ApiRepository).gson)
         }

         // Extract names
         val userNames = clientList.mapNotNull { it.userName }

         return userNames
      }

   /**
    * The first client id is the only one sent; with no accounts, ListUtils.orEmpty is given null.
    * The progress toast appears in doOnSubscribe, before the request runs.
    */
   fun registerClient(msisdn: Long, promoId: String?, systemId: Int, phone: String) {
      (repository as ApiRepository).getPhoneService(
         msisdn,
         ListUtils.orEmpty(promoId),
         systemId,
         phone,
         ListUtils.orEmpty(clientIds.firstOrNull()?.clientID)
      )
         .doOnSubscribe { _ ->
            (getView() as GoWinView).showToast(getString(R.string.mobile_save_progress))
         }
         .subscribe(object : ApiSubscriber<GeneralResponse>(getView() as GoWinView, (repository as ApiRepository).gson) {
            // Refreshes the view before reporting the registration, so onClientRegistered sees
            // updated state.
            override fun onResult(t: GeneralResponse) {
               (getView() as GoWinView).update()
               (getView() as GoWinView).onClientRegistered()
            }

            // Registering the subscription lets the view model dispose it when it is cleared.
            override fun onSubscribe(d: Disposable) {
               this@ChallengeViewModel.addDisposable(d)
            }
         })
   }

   fun loadSteps(msisdn: Long) {
      (getView() as GoWinView).showToast(getString(R.string.mobile_save_progress))
      // Read once into a local, because each access of clientIds rescans the accounts.
      val clients: List<ClientID> = clientIds
      (repository as ApiRepository).updateList(msisdn,
         ListUtils.orEmpty(clients.firstOrNull()?.clientID),
         userNames)
         .subscribe(object : ApiSubscriber<ChallengeSteps>(getView() as GoWinView, (repository as ApiRepository).gson) {
            // The steps are shown first, then the view is refreshed.
            override fun onResult(t: ChallengeSteps) {
               (getView() as GoWinView).showChallenge(t)
               (getView() as GoWinView).update()
            }

            override fun onSubscribe(d: Disposable) {
               this@ChallengeViewModel.addDisposable(d)
            }

            // The view only shows the message; it is not refreshed on failure.
            override fun onError(error: Error) {
               (getView() as GoWinView).showMessage(error.message)
            }
         })
   }

   /**
    * The argument order differs from updateList: user names come before the client id here.
    */
   fun submitSteps(msisdn: Long) {
      val clients = clientIds
      (repository as ApiRepository).updateItems(msisdn,
         userNames,
         ListUtils.orEmpty(clients.firstOrNull()?.clientID))
         .subscribe(object : ApiSubscriber<GeneralResponse>(getView() as GoWinView, (repository as ApiRepository).gson) {
            override fun onResult(t: GeneralResponse) {
               (getView() as GoWinView).update()
            }

            override fun onSubscribe(d: Disposable) {
               this@ChallengeViewModel.addDisposable(d)
            }

            // Unlike loadSteps, a failure also refreshes the view before the message is shown.
            override fun onError(error: Error) {
               (getView() as GoWinView).update()
               (getView() as GoWinView).showMessage(error.message)
            }
         })
   }

   /**
    * Expects the injectable to be an AppComponent; any other type makes the cast throw.
    */
   override fun inject(injectable: Injectable) {
      injectComponent(injectable as AppComponent)
   }

   protected fun injectComponent(component: AppComponent) {
      component.inject(this)
   }
}
