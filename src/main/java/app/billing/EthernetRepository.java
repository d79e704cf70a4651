/*
 * Holds the DsManagerApi and a LiveData, with no value set yet, for the list of ethernet
 * interfaces wrapped in a Resource.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sk.ixbevel.dsmanager.sdk.model.DsEthernetInterface;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;

public final class EthernetRepository {
    public final DsManagerApi api;
    public final MutableLiveData<Resource<List<DsEthernetInterface.Data>>> ethernetInterfaces;

    public EthernetRepository(DsManagerApi api) {
        this.api = api;
        this.ethernetInterfaces = new MutableLiveData<>();
    }
}
