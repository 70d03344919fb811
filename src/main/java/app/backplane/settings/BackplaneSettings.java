/*
 * Holds the Backplane settings row for one process. Getters read the loaded values and fall back
 * to fixed defaults before a load, while setters only queue entries in pendingValues. b() ties the
 * two together: it runs computeChangeFlags, which drops pending entries equal to the stored ones
 * and builds a bit-field, then saveAndBroadcast, which persists what is left and sends that
 * bit-field to the receivers. Status checks such as c() and k0() read the registration status and
 * authentication time, queue a new status with j0 and save at once through b(). The injected clock
 * supplies the timestamps recorded as authentication and startup times.
 */
package app.backplane.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.download.api.PlaybackCursor;
import app.hls.playlist.HttpUtil;
import inject.ServiceComponent;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;

/*
* Methods for editing settings for the Backplane.
* Backplane settings are read from the content provider. Set operations are queued in pendingValues and are persisted and broadcast on b().
* */
public class BackplaneSettings extends BackplaneSettingsBase {
    /**
     * Source of the timestamps queued by f(), x0() and T(); each use takes
     * clock.next().getLength().
     */
    public final PlaybackCursor clock;
    /**
     * Returned as-is by N(), so computeChangeFlags compares a pending "disabled" entry against
     * this field rather than against the stored column.
     */
    public boolean downloadEnabledByDefault = CommonUtil.isBackplaneDisabled();

    public BackplaneSettings(Context context, String processName, PlaybackCursor clock)
    {
        super(context, processName);
        this.clock = clock;
    }

    @Override
    public Uri getContentUri(String process) {
        return Uri.parse("content://" + process + "/backplane");
    }

    @Override
    public String[] getProjection() {
        // Lists _id plus one column for every key the getters, setters and createDefaults below
        // use, including propertySenderId, which only createDefaults touches.
        return new String[]{"_id", "backplaneMdd", "backplaneMoff", "backplaneEap", "backplaneEad", "download_enabled",
                "backplaneUsedMdd", "backplaneDevice", "backplaneExternalDevice", "backplaneUser", "backplaneNickname",
                "propertyRegId", "registration_status", "last_authentication", "publicKey", "privateKey",
                "backplaneUrl", "disabled", "propertyAppVersion", "propertySenderId", "backplaneMpd", "licenseKey",
                "licenseSig", "backplaneMda", "backplaneMad", "backplaneMca", "startup_time",
                "requirePermisionOnQueued"};
    }

    /**
     * Determines which pending settings differ from the stored values, drops
     * unchanged ones from the pending values and returns a bit-field describing the changes.
     * @return int containing state change flags.
     */
    public final synchronized int computeChangeFlags() {
        // Each block below follows one pattern: compare the pending value with the stored value,
        // or with the getter's fallback when nothing is loaded, then keep it and set its bit when
        // it differs, otherwise remove it so saveAndBroadcast has less or nothing to write.
        int flags = 0;

        if (pendingValues.containsKey("backplaneMdd")) {
            long r = pendingValues.getAsLong("backplaneMdd");
            // Before a load the stored side counts as -1, so a pending -1 is dropped as unchanged.
            long mcd = isLoaded() ? values.getAsLong("backplaneMdd").longValue() : -1L;
            if (r != mcd) {
                flags |= 2;
            } else {
                pendingValues.remove("backplaneMdd");
            }
        }
        if (pendingValues.containsKey("backplaneMoff")) {
            long r = pendingValues.getAsLong("backplaneMoff");
            long mcd = getTimeOffset();
            if (r != mcd) {
                flags |= 1;
            } else {
                pendingValues.remove("backplaneMoff");
            }
        }
        if (pendingValues.containsKey("backplaneMda")) {
            long comparison = getMaxDownloadAge();
            long r = pendingValues.getAsLong("backplaneMda");
            if (r != comparison) {
                // A raised limit sets an extra bit besides the change bit: stored 100 and pending
                // 200 give 0x1000000 | 0x40 = 0x1000040, while pending 50 gives only 0x40.
                if (r > comparison) {
                    flags |= 0x1000000;
                }
                flags |= 0x40;
            } else {
                pendingValues.remove("backplaneMda");
            }
        }
        if (pendingValues.containsKey("backplaneMad")) {
            long comparison = getMaxAutoDownloadAge();
            long r = pendingValues.getAsLong("backplaneMad");
            if (r != comparison) {
                if (r > comparison) {
                    flags |= 0x2000000;
                }
                flags |= 0x80;
            } else {
                pendingValues.remove("backplaneMad");
            }
        }
        if (pendingValues.containsKey("backplaneMca")) {
            long comparison = getMcaLimit();
            long r = pendingValues.getAsLong("backplaneMca");
            if (r != comparison) {
                if (r > comparison) {
                    flags |= 0x4000000;
                }
                flags |= 0x200;
            } else {
                pendingValues.remove("backplaneMca");
            }
        }
        if (pendingValues.containsKey("backplaneEad")) {
            long r = pendingValues.getAsLong("backplaneEad");
            long mcd = f0();
            if (r != mcd) {
                flags |= 8;
            } else {
                pendingValues.remove("backplaneEad");
            }
        }
        if (pendingValues.containsKey("backplaneEap")) {
            long r = pendingValues.getAsLong("backplaneEap");
            long mcd = y();
            if (r != mcd) {
                flags |= 4;
            } else {
                pendingValues.remove("backplaneEap");
            }
        }
        if (pendingValues.containsKey("backplaneMpd")) {
            long r = pendingValues.getAsLong("backplaneMpd");
            long mcd = L();
            if (r != mcd) {
                flags |= 0x10;
            } else {
                pendingValues.remove("backplaneMpd");
            }
        }
        // startup_time, like several keys further down, sets no bit; a changed value stays pending
        // and is still persisted, just without a flag.
        if (pendingValues.containsKey("startup_time")) {
            long r = pendingValues.getAsLong("startup_time");
            long mcd = x();
            if (r == mcd) {
                pendingValues.remove("startup_time");
            }
        }

        if (pendingValues.containsKey("download_enabled")) {
            int r = pendingValues.getAsInteger("download_enabled");
            // The stored flag is turned back into 1 or 0 so it can be compared with the integer
            // queued by a0().
            if (r != (I() ? 1 : 0)) {
                flags |= 0x20;
            } else {
                pendingValues.remove("download_enabled");
            }
        }
        if (pendingValues.containsKey("licenseSig")) {
            String s1 = pendingValues.getAsString("licenseSig");
            String s2 = t0();

            // Null-aware comparison: changed when exactly one side is null, or when both are set
            // and differ; two nulls count as unchanged.
            boolean changed = ((s1 == null) && (s2 != null)) || ((s1 != null) && (s2 == null));
            if (s1 != null && s2 != null) {
                changed = !s1.equals(s2);
            }
            if (changed) {
                // licenseSig, licenseKey and registration_status all share bit 0x800000, so a
                // receiver cannot tell from the flags which of them changed.
                flags |= 0x800000;
            } else {
                pendingValues.remove("licenseSig");
            }
        }
        if (pendingValues.containsKey("licenseKey")) {
            String s1 = pendingValues.getAsString("licenseKey");
            String s2 = e0();

            boolean changed = ((s1 == null) && (s2 != null)) || ((s1 != null) && (s2 == null));
            if (s1 != null && s2 != null) {
                changed = !s1.equals(s2);
            }
            if (changed) {
                flags |= 0x800000;
            } else {
                pendingValues.remove("licenseKey");
            }
        }
        if (pendingValues.containsKey("registration_status")) {
            int r = pendingValues.getAsInteger("registration_status");
            // Compared against i0(), so a stored negative status counts as 0 and a pending 0 is
            // then dropped.
            int mcd = i0();
            if (r == mcd) {
                pendingValues.remove("registration_status");
            } else {
                flags |= 0x800000;
            }
        }
        if (pendingValues.containsKey("disabled")) {
            int r = pendingValues.getAsInteger("disabled");
            int mcd = N() ? 1 : 0;
            if (r == mcd) {
                pendingValues.remove("disabled");
            }
        }
        if (pendingValues.containsKey("backplaneUrl")) {
            // With no valid stored URL the pending entry is always kept, even when it is null.
            if (getStoredBackplaneUrl() != null) {
                if (TextUtils.equals(pendingValues.getAsString("backplaneUrl"), getStoredBackplaneUrl().toString())) {
                    pendingValues.remove("backplaneUrl");
                }
            }
        }
        if (pendingValues.containsKey("backplaneDevice")) {
            // Read from values directly rather than through getDeviceId, so this comparison never
            // generates or saves an id.
            String storedDevice = isLoaded() ? values.getAsString("backplaneDevice") : null;
            if (TextUtils.equals(pendingValues.getAsString("backplaneDevice"), storedDevice)) {
                pendingValues.remove("backplaneDevice");
            }
        }
        if (pendingValues.containsKey("backplaneUsedMdd")) {
            int r = pendingValues.getAsInteger("backplaneUsedMdd");
            // The stored side defaults to -1 before a load, the same value createDefaults queues.
            int mcd = isLoaded() ? values.getAsInteger("backplaneUsedMdd").intValue() : -1;
            if (r == mcd) {
                pendingValues.remove("backplaneUsedMdd");
            }
        }
        if (pendingValues.containsKey("backplaneExternalDevice")) {
            if (TextUtils.equals(pendingValues.getAsString("backplaneExternalDevice"), getBackplaneExternalDevice())) {
                pendingValues.remove("backplaneExternalDevice");
            }
        }
        if (pendingValues.containsKey("backplaneUser")) {
            if (pendingValues.getAsString("backplaneUser") == getBackplaneUser()) {
                pendingValues.remove("backplaneUser");
            }
        }
        // Compares by content, treating two nulls as equal and a single null as a change, and
        // drops the entry when nothing differs.
        if (pendingValues.containsKey("backplaneUser")) {
            String s1 = pendingValues.getAsString("backplaneUser");
            String s2 = getBackplaneUser();

            boolean nullCheck = ((s1 == null) && (s2 != null)) || ((s1 != null) && (s2 == null));
            boolean changed = nullCheck || ((s1 != null) && (s2 != null) && !s1.equals(s2));
            if (!changed) {
                pendingValues.remove("backplaneUser");
            }
        }
        if (pendingValues.containsKey("backplaneNickname")) {
            if (TextUtils.equals(pendingValues.getAsString("backplaneNickname"), getBackplaneNickname())) {
                pendingValues.remove("backplaneNickname");
            }
        }
        if (pendingValues.containsKey("propertyRegId")) {
            if (TextUtils.equals(pendingValues.getAsString("propertyRegId"), getRegistrationId())) {
                pendingValues.remove("propertyRegId");
            }
        }
        if (pendingValues.containsKey("last_authentication")) {
            long r = pendingValues.getAsLong("last_authentication");
            long mcd = getLastAuthentication();
            if (r == mcd) {
                pendingValues.remove("last_authentication");
            }
        }
        if (pendingValues.containsKey("publicKey")) {
            if (TextUtils.equals(pendingValues.getAsString("publicKey"), j())) {
                pendingValues.remove("publicKey");
            }
        }
        if (pendingValues.containsKey("privateKey")) {
            if (TextUtils.equals(pendingValues.getAsString("privateKey"), M())) {
                pendingValues.remove("privateKey");
            }
        }
        if (pendingValues.containsKey("propertyAppVersion")) {
            int r = pendingValues.getAsInteger("propertyAppVersion");
            // Falls back to 0 before a load, unlike the -1 that createDefaults queues, so a
            // pending -1 stays pending in that case.
            int mcd = isLoaded() ? values.getAsInteger("propertyAppVersion").intValue() : 0;
            if (r == mcd) {
                pendingValues.remove("propertyAppVersion");
            }
        }
        if (pendingValues.containsKey("requirePermisionOnQueued")) {
            // The pending 1/0 is turned into a boolean to compare with w0(), which reads the
            // stored column the same way; any value other than 1 counts as false.
            boolean b = (pendingValues.getAsInteger("requirePermisionOnQueued").intValue() == 1);
            if (b != w0()) {
                flags |= 0x100;
            } else {
                pendingValues.remove("requirePermisionOnQueued");
            }
        }

        return flags;
    }
    /**
     * Persists the pending values and broadcasts a backplane update notification to the registered receivers.
     *
     * @param flags - bitfield describing which settings have changed.
     */
    public final synchronized void saveAndBroadcast(final int flags) {
        // Nothing is left to write once computeChangeFlags has dropped every unchanged entry, so
        // in that case there is neither a persist nor a broadcast.
        if (pendingValues.size() <= 0)
            return;

        try {
            // persist runs before the broadcast, so the update is sent only after persist returns
            // without throwing.
            persist(context);

            Bundle b = new Bundle();
            // The bundle carries key under the client package extra and the bit-field computed by
            // computeChangeFlags.
            b.putString("com.briridor.virtuososdk.client.pckg", key);
            b.putInt("flags", flags);
            // The action name is prefixed with key, e.g. key "p" gives
            // p.virtuoso.intent.action.BACKPLANE_UPDATED, and both receiver classes are passed to
            // the broadcaster.
            CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(
                    key + ".virtuoso.intent.action.BACKPLANE_UPDATED",
                    b,
                    null,
                    null,
                    VirtuosoContentBox.ClientMessageReceiver.class,
                    VirtuosoService.ServiceMessageReceiver.class
            );
        } catch (Exception e) {
            // Failures from persist or the broadcast are only logged; callers such as b() get no
            // signal.
            CnCLogger.Log.e("persist exception: ",e);
        }
    }

    @Override
    public void loadSettings() {
        load();
    }

    @Override
    public synchronized void f() {
        // Queues the current clock reading as the authentication time, plus a startup time if none
        // is stored, sets status 3 via j0, then saves both at once.
        recordAuthentication(clock.next().getLength());
        j0(3);
        b();
    }

    @Override
    public synchronized void x0() {
        recordAuthentication(clock.next().getLength());
        // Same as f() but with status 1; j0 keeps a current status of 4 instead of 1.
        j0(1);
        b();
    }

    @Override
    public synchronized int n0() {
        // Starts at 0 so an unloaded settings object reports status 0.
        int status = 0;

        try {
            if (isLoaded()) {
                // Unboxing a missing column throws NullPointerException, which the catch below
                // turns into 0.
                status = values.getAsInteger("registration_status");
            }

            // a registered status without an authentication time counts as not registered
            if ((status == 3) && (getLastAuthentication() <= 0L)) {
                status = 0;
            }
        } catch (NullPointerException e)
        {
            // a missing stored value is treated as not registered
            return 0;
        }

        return status;
    }

    @Override
    public synchronized int i0() {
        int status = n0();
        // Clamps negative statuses to 0, e.g. -1 becomes 0; callers then compare the result with 1
        // to 4.
        return status < 0 ? 0 : status;
    }

    @Override
    public synchronized IInternalBackplaneSettings j0(int value) {
        // A request for status 1 does not overwrite a current status of 4; any other value is
        // queued unchanged.
        if (value == 1) {
            if (i0() == 4)
                value = 4;
        }
        // Only queued; callers must call b() to persist and broadcast it.
        pendingValues.put("registration_status", value);
        return this;
    }

    @Override
    public synchronized boolean N() {
        return downloadEnabledByDefault;
    }

    @Override
    public synchronized String getBackplaneUser() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("backplaneUser");
        }
        return result;
    }

    @Override
    public synchronized String getDeviceId() {
        String s = null;
        if (isLoaded()) {
            s = values.getAsString("backplaneDevice");
        }
        if (s == null) {
            // With no stored device id, one is generated, queued and saved immediately through
            // b().
            s = HttpUtil.generateDeviceId(context);
            synchronized (this) {
                pendingValues.put("backplaneDevice", s);
            }
            b();
        }
        return s;
    }

    @Override
    public synchronized URL getStoredBackplaneUrl() {
        String urlString = null;
        if (isLoaded()) {
            urlString = values.getAsString("backplaneUrl");
        }
        // Null or empty stored strings yield null, as does a malformed URL below.
        if (!TextUtils.isEmpty(urlString)) {
            try {
                URL u = new URL(urlString);
                return u;
            } catch (MalformedURLException e) {
                // a malformed stored URL is treated as unset
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.g)) {
                    logger.d("This exception has been gracefully handled.  Logging here for tracking purposes.", e);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public synchronized long Z() {
        long mda = getMaxDownloadAge();
        // Long.MAX_VALUE is reported as -1, the reverse of l(), which stores any negative as
        // Long.MAX_VALUE; e.g. after l(-5) is saved and loaded, Z() gives -1.
        if (mda == Long.MAX_VALUE)
            return -1;
        return mda;
    }

    @Override
    public synchronized IInternalBackplaneSettings l(long time) {
        // Any negative input becomes Long.MAX_VALUE, the same value getMaxDownloadAge returns
        // before a load.
        if (time < 0) time = Long.MAX_VALUE;
        pendingValues.put("backplaneMda", time);
        return this;
    }


    @Override
    public synchronized IInternalBackplaneSettings r(long time) {
        pendingValues.put("backplaneMdd", time);
        return this;
    }

    @Override
    public boolean w0() {
        boolean result = false;
        if (isLoaded()) {
            int que = values.getAsInteger("requirePermisionOnQueued");
            result = (que == 1);
        }
        return result;
    }

    public synchronized IInternalBackplaneSettings recordAuthentication(long time) {
        // x() reads only the stored startup time, so T() queues one whenever none has been
        // persisted yet, even if one is already pending.
        if (x() <= 0) {
            T();
        }
        pendingValues.put("last_authentication", time);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings C0(long time) {
        // A negative input becomes Long.MAX_VALUE, which R() reports back as -1.
        if (time < 0) time = Long.MAX_VALUE;
        pendingValues.put("backplaneMad", time);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings setBackplaneExternalDevice(String external) {
        // Empty strings are queued as null, so TextUtils.equals in computeChangeFlags treats empty
        // and unset alike.
        if (!TextUtils.isEmpty(external)) {
            pendingValues.put("backplaneExternalDevice", external);
        } else {
            pendingValues.putNull("backplaneExternalDevice");
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings k(long mpd) {
        pendingValues.put("backplaneMpd", mpd);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings X(long time) {
        pendingValues.put("backplaneEap", time);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings Q() {
        // Queues status 1 directly, without j0's check that keeps a current status of 4.
        pendingValues.put("registration_status", 1);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings p(boolean require) {
        pendingValues.put("requirePermisionOnQueued", require ? 1 : 0);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings T() {
        // Queues the current clock reading; recordAuthentication calls this when no startup time
        // is stored.
        pendingValues.put("startup_time", clock.next().getLength());
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings n(long time) {
        // A negative input becomes Long.MAX_VALUE, which y0() reports as -1 and which equals
        // getMcaLimit's fallback before a load.
        if (time < 0) time = Long.MAX_VALUE;
        pendingValues.put("backplaneMca", time);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings A0(long time) {
        pendingValues.put("backplaneMoff", time);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings setBackplaneUrl(URL url) {
        // url must not be null; a non-empty string form is queued, an empty one is queued as null.
        String s = url.toString();
        if (TextUtils.isEmpty(s))
            s = null;
        if (s != null) {
            pendingValues.put("backplaneUrl", s);
        } else {
            pendingValues.putNull("backplaneUrl");
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings v(String publicKey) {
        if (!TextUtils.isEmpty(publicKey)) {
            pendingValues.put("publicKey", publicKey);
        } else {
            pendingValues.putNull("publicKey");
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings W(String license) {
        if (TextUtils.isEmpty(license)) {
            pendingValues.putNull("licenseKey");
        } else {
            pendingValues.put("licenseKey", license);
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings setBackplaneUser(String user) {
        if (!TextUtils.isEmpty(user)) {
            pendingValues.put("backplaneUser", user);
        } else {
            pendingValues.putNull("backplaneUser");
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings setBackplaneNickname(String name) {
        if (!TextUtils.isEmpty(name)) {
            pendingValues.put("backplaneNickname", name);
        } else {
            // An empty name falls back to the device id; getDeviceId may itself save the pending
            // values through b() before the nickname is queued, which leaves the nickname pending.
            pendingValues.put("backplaneNickname", getDeviceId());
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings setAppVersion(int version) {
        pendingValues.put("propertyAppVersion", version);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings q(long used) {
        pendingValues.put("backplaneUsedMdd", used);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings v0(String privateKey) {
        if (!TextUtils.isEmpty(privateKey)) {
            pendingValues.put("privateKey", privateKey);
        } else {
            pendingValues.putNull("privateKey");
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings o0(String signature) {
        if (TextUtils.isEmpty(signature)) {
            pendingValues.putNull("licenseSig");
        } else {
            pendingValues.put("licenseSig", signature);
        }
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings a0(boolean enabled) {
        pendingValues.put("download_enabled", enabled ? 1 : 0);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings q0(long time) {
        pendingValues.put("backplaneEad", time);
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings setRegistrationId(String regId) {
        if (TextUtils.isEmpty(regId)) {
            pendingValues.putNull("propertyRegId");
        } else {
            pendingValues.put("propertyRegId", regId);
        }
        return this;
    }

    @Override
    public synchronized boolean I() {
        boolean result;
        if (isLoaded()) {
            // A stored 1 means true; before a load the value comes from
            // CommonUtil.isBackplaneDisabled(), the same source as downloadEnabledByDefault.
            result = (values.getAsInteger("download_enabled").intValue() == 1);
        } else {
            result = CommonUtil.isBackplaneDisabled();
        }
        return result;
    }

    @Override
    public synchronized String getBackplaneExternalDevice() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("backplaneExternalDevice");
        }
        return result;
    }

    @Override
    public synchronized String getBackplaneNickname() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("backplaneNickname");
        }
        return result;
    }

    @Override
    public synchronized String getRegistrationId() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("propertyRegId");
        }
        return result;
    }

    @Override
    public synchronized String M() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("privateKey");
        }
        return result;
    }

    @Override
    public synchronized String j() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("publicKey");
        }
        return result;
    }

    @Override
    public synchronized String t0() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("licenseSig");
        }
        return result;
    }

    @Override
    public synchronized String e0() {
        String result = null;
        if (isLoaded()) {
            result = values.getAsString("licenseKey");
        }
        return result;
    }

    @Override
    public long x() {
        long result = 0;
        if (isLoaded()) {
            // Returns 0 before a load, which recordAuthentication treats as no startup time
            // stored.
            result = values.getAsLong("startup_time");
        }
        return result;
    }

    @Override
    public synchronized long y0() {
        long result = getMcaLimit();
        // Maps Long.MAX_VALUE to -1, the reverse of n(), which stores negatives as Long.MAX_VALUE.
        if (result == Long.MAX_VALUE)
            result = -1;
        return result;
    }

    @Override
    public synchronized long R() {
        // Maps Long.MAX_VALUE to -1, the reverse of C0(), which stores negatives as
        // Long.MAX_VALUE.
        long result = getMaxAutoDownloadAge();
        if (result == Long.MAX_VALUE)
            result = -1;
        return result;
    }


    @Override
    public synchronized boolean k0() {
        // Only statuses of 1 or more other than 4 go on to the license check; 0, clamped negatives
        // and 4 return false.
        int v = i0();
        if (v >= 1 && v != 4) {
            // Any nonzero result code counts as failure: status 3 is queued and saved unless it is
            // already current, which avoids a repeated write and broadcast.
            if (new CommonUtil.LicenseValidator().validateLicense().result.code != 0) {
                if (3 != i0()) {
                    j0(3);
                    b();
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public synchronized boolean c() {
        int v = i0();
        if (v >= 1 && v != 4) {
            // The current time comes from the DI component's playbackCursorProvider, not from the
            // clock field.
            long lastAuth = getLastAuthentication();
            long timeOffset = getTimeOffset();
            long now = ((PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).playbackCursorProvider.get()).getLength();
            // The license check runs before the expiry check, so a failing license yields status 3
            // even when the authentication has also expired.
            if (new CommonUtil.LicenseValidator().validateLicense().result.code != 0) {
                if (3 != i0()) {
                    j0(3);
                    b();
                }
                return false;
            }
            // the authentication expires once the offset has passed since the last authentication
            if (timeOffset > 0L && now > timeOffset + lastAuth) {
                // Example: lastAuth 1000, offset 500 and now 1600 give 1600 > 1500, so status 2 is
                // queued; an offset of 0 or below skips this check.
                if (2 != i0()) {
                    j0(2);
                    b();
                }
                return false;
            }
            // A valid, unexpired authentication moves the status to 1, saving only when it
            // changes; a status of 4 never reaches this point.
            if (1 != i0()) {
                j0(1);
                b();
            }
            return true;
        }
        return false;
    }

    @Override
    public IInternalBackplaneSettings reload() {
        load();
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings reset() {
        // Only queues the defaults; nothing is written until b(), and computeChangeFlags then
        // drops any default equal to the stored value.
        createDefaults();
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings b() {
        // Flags must be computed first, because computeChangeFlags also prunes pendingValues and
        // so decides whether saveAndBroadcast writes anything.
        saveAndBroadcast(computeChangeFlags());
        return this;
    }

    @Override
    public synchronized IInternalBackplaneSettings H() {
        // Queues status 3 and saves it at once.
        j0(3);
        b();
        return this;
    }

    @Override
    public synchronized void createDefaults() {
        // put defaults in
        pendingValues.put("backplaneMdd", -1);
        // Many defaults equal the getters' fallbacks before a load: -1 for backplaneMoff and
        // last_authentication, Long.MAX_VALUE for backplaneEap, backplaneEad and the limits, and
        // 100 for backplaneMpd. computeChangeFlags therefore drops those when nothing is loaded.
        pendingValues.put("backplaneMoff", -1L);
        pendingValues.put("backplaneEap", Long.MAX_VALUE);
        pendingValues.put("backplaneEad", Long.MAX_VALUE);
        pendingValues.put("download_enabled", CommonUtil.isBackplaneDisabled() ? 1 : 0);
        pendingValues.put("backplaneUsedMdd", -1);
        // One generated id serves as both the device id and the nickname.
        String deviceId = HttpUtil.generateDeviceId(context);
        pendingValues.put("backplaneDevice", deviceId);
        pendingValues.putNull("backplaneUser");
        pendingValues.put("backplaneNickname", deviceId);
        pendingValues.putNull("backplaneExternalDevice");
        pendingValues.putNull("propertyRegId");
        pendingValues.put("registration_status", 0);
        pendingValues.put("last_authentication", -1L);
        pendingValues.putNull("publicKey");
        pendingValues.putNull("privateKey");
        pendingValues.putNull("backplaneUrl");
        pendingValues.put("disabled", 0);
        pendingValues.put("propertyAppVersion", -1);
        pendingValues.putNull("propertySenderId");
        pendingValues.put("backplaneMpd", 100);
        pendingValues.put("backplaneMda", Long.MAX_VALUE);
        pendingValues.put("backplaneMad", Long.MAX_VALUE);
        pendingValues.put("backplaneMca", Long.MAX_VALUE);
        pendingValues.put("startup_time", 0);
        pendingValues.putNull("licenseKey");
        pendingValues.putNull("licenseSig");
        pendingValues.put("requirePermisionOnQueued", 0);
    }

    public synchronized long getTimeOffset() {
        // Returns -1 before a load; c() treats any value of 0 or below as no expiry.
        long result = -1;
        if (isLoaded()) {
            result = values.getAsLong("backplaneMoff");
        }
        return result;
    }

    public synchronized long getMaxDownloadAge() {
        long result = Long.MAX_VALUE;
        if (isLoaded()) {
            result = values.getAsLong("backplaneMda");
        }
        return result;
    }

    public synchronized long getMaxAutoDownloadAge() {
        long result = Long.MAX_VALUE;
        if (isLoaded()) {
            result = values.getAsLong("backplaneMad");
        }
        return result;
    }

    public synchronized long getMcaLimit() {
        long result = Long.MAX_VALUE;
        if (isLoaded()) {
            result = values.getAsLong("backplaneMca");
        }
        return result;
    }

    @Override
    public synchronized long y() {
        long result = Long.MAX_VALUE;
        if (isLoaded()) {
            result = values.getAsLong("backplaneEap");
        }
        return result;
    }

    @Override
    public synchronized long f0() {
        long result = Long.MAX_VALUE;
        if (isLoaded()) {
            result = values.getAsLong("backplaneEad");
        }
        return result;
    }

    @Override
    public synchronized long L() {
        long result = 100;
        if (isLoaded()) {
            result = values.getAsLong("backplaneMpd");
        }
        return result;
    }

    public synchronized long getLastAuthentication() {
        // Returns -1 before a load, which n0 treats as no authentication recorded, so a stored
        // status of 3 reads as 0.
        long result = -1;
        if (isLoaded()) {
            result = values.getAsLong("last_authentication");
        }
        return result;
    }
}
