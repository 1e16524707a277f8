package unnamed;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MediationRegistry;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.sdk.base.TaskDispatcher;

import java.util.ArrayList;

/**
 * Load of an ad after its unit failed with a code that allows another unit (2 or 6). The failed
 * unit leaves the format's list and the ad loads again through the next one. A unit that is not
 * in the list (the main or a direct unit) cannot be replaced: the ad then fails as usual.
 */
public final class RetryLoadTask implements Runnable {
    public final UnitInfo unit;
    public final MainAdAdapter adapter;
    public final int adType;
    public final MediationError error;
    public final BaseContentAd ad;

    public RetryLoadTask(UnitInfo unit, MainAdAdapter adapter, int adType, MediationError error,
                         BaseContentAd ad) {
        this.unit = unit;
        this.adapter = adapter;
        this.adType = adType;
        this.error = error;
        this.ad = ad;
    }

    @Override
    public void run() {
        MediationRegistry registry = adapter.registry;
        boolean listed;
        synchronized (registry.lock) {
            ArrayList list = registry.loaders[AdFormats.indexOf(adType)];
            listed = list != null && list.contains(unit);
        }
        if (listed) {
            registry.remove(adType, unit);
            ad.loadAdFormat(adType);
            return;
        }
        if (ad.autoLoadEnabled) {
            ad.scheduleReload();
        }
        ad.completeLoadQueue(error);
        TaskDispatcher.runOnMain(new SwitchRunnable(19, ad, error));
    }
}
