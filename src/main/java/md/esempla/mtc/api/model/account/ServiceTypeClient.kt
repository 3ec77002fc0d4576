/*
 * Pairs a ConnectionType with the clients under it, and carries both through a Parcel in a fixed
 * order: the type first, then the typed client list. The public constructor normalises each
 * client's sum as the object is built. It also answers whether any client enables chat, and lists
 * the clients' ids.
 */
package md.esempla.mtc.api.model.account

import android.os.Parcel
import android.os.Parcelable
import app.model.types.ConnectionType
import images.toNonNullList

class ServiceTypeClient : Parcelable {

    var serviceType: ConnectionType
    var clients: List<Client>?

    private constructor(`in`: Parcel) {
        // Falls back to UNKNOWN when the value read is null or is not a ConnectionType.
        serviceType = `in`.readSerializable() as? ConnectionType ?: ConnectionType.UNKNOWN
        clients = `in`.createTypedArrayList(Client.CREATOR)
    }

    constructor(service_type: ConnectionType, clients: List<Client>) : super() {
        this.serviceType = service_type
        this.clients = clients
        // Calls fixSum on every client of the list passed in, so those same Client objects are
        // changed for their other holders too.
        for (client in clients)
            client.fixSum()
    }


    fun isEqualContents(t: ServiceTypeClient): Boolean {
        return this == t
    }

    fun isEqualObjects(t: ServiceTypeClient): Boolean {
        // Matches on the service type alone and ignores the clients.
        return t.serviceType == serviceType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceTypeClient) return false

        if (serviceType != other.serviceType) return false
        return if (clients != null) clients == other.clients else other.clients == null

    }


    /*
        Is any of client able enable chat
     */
    fun getShowChat(): Boolean {
        // True as soon as one client has enableChat equal to 1; a null list gives false.
        return clients?.any { it.enableChat == 1 } ?: false
    }



    /**
     * A constant hash means any two equal objects always share a hash code.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in the same order as the reads in the parcel constructor.
        dest.writeSerializable(serviceType)
        dest.writeTypedList(clients)
    }

    fun getToClientsID(): List<Long> {
        // Takes each client's id in list order; when clients is null, the null result of the map
        // is passed to toNonNullList.
        return clients?.map { it.id }.toNonNullList()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceTypeClient> = object : Parcelable.Creator<ServiceTypeClient> {
            override fun createFromParcel(source: Parcel): ServiceTypeClient {
                return ServiceTypeClient(source)
            }

            override fun newArray(size: Int): Array<ServiceTypeClient?> {
                return arrayOfNulls(size)
            }
        }
    }
}
