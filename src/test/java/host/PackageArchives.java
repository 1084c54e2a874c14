/*
 * Gives Robolectric a working archive signature read and a matching installed signer.
 * getPackageArchiveInfo lets the framework parse the archive without signatures. Then, only when
 * GET_SIGNATURES was asked, it fills them from the signer certificates apksig verified.
 * installSignedRelease gives the installed app the release certificate, so the installed signers
 * and an archive's signers can be compared as on a device.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.android.apksig.ApkVerifier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Stand-in for the device's package manager where Robolectric's falls short: the framework's APK
 * signature check needs Android's own DirectByteBuffer, which a JVM does not lend it, so an
 * archive's signers are read with apksig (the signing library of Android's build tools) as this
 * device's platform version checks them; the rest is the framework's own parse. Registered in
 * robolectric.properties.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class PackageArchives extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        // The flag is masked out before the framework's parse. For example,
        // GET_SIGNATURES|GET_ACTIVITIES becomes GET_ACTIVITIES alone.
        PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
        // A failed parse stays null. A caller who asked for no signatures gets the framework's
        // info untouched.
        if (info == null || (flags & PackageManager.GET_SIGNATURES) == 0) return info;
        try {
            // Checking from the running SDK level upward judges the archive only by the signature
            // schemes a device at that level accepts.
            ApkVerifier.Result result = new ApkVerifier.Builder(new File(path))
                    .setMinCheckedPlatformVersion(Build.VERSION.SDK_INT).build().verify();
            // An unverified archive gives null, and so does any exception from reading or
            // verifying it.
            if (!result.isVerified()) return null;
            List<X509Certificate> signers = result.getSignerCertificates();
            info.signatures = new Signature[signers.size()];
            // Each signer's DER encoding becomes one Signature, in the order apksig lists the
            // signers.
            for (int i = 0; i < signers.size(); i++) info.signatures[i] = new Signature(signers.get(i).getEncoded());
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /** The app is installed as the build signed it: with the release key that signs its updates. */
    public static void installSignedRelease() throws Exception {
        // Needs the build to have written target/update/release.p12 first; a missing file throws
        // out of the test.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/update/release.p12")) {
            store.load(in, "release".toCharArray());
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Only the installed package's signatures are replaced. Later package lookups for the app
        // report this certificate, so it equals what getPackageArchiveInfo returns for an archive
        // signed with the same key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(store.getCertificate("release").getEncoded())};
    }
}
