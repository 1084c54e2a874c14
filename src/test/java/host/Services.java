/*
 * Keeps live ServiceControllers by class name in static state, which all methods and successive
 * tests share. install resets that state and pre-creates MqttService so that a bind receives its
 * real binder. follow must be called after the code under test starts or stops services, because
 * Robolectric only queues those requests. stopAll destroys the services in reverse creation order
 * and then waits for Paho's disconnect threads. wifiOnLoopback is separate network setup.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the services the app starts and stops, as Android would: Robolectric only records
 * startService, and answers bindService with no binder. Paho's MqttAndroidClient binds MqttService.
 */
public final class Services {
    /**
     * Insertion order is creation order, which stopAll walks backwards.
     */
    private static final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();
    /**
     * Never reset, so every startCommand in the run gets a new, larger start id.
     */
    private static int startId;

    private Services() {
    }

    /** Creates Paho's MqttService and hands its binder to whoever binds it. */
    public static void install() {
        // Clears whatever an earlier test left, so the new MqttService is the only registered
        // service.
        stopAll();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MqttService> mqtt = Robolectric.buildService(MqttService.class).create();
        running.put(MqttService.class.getName(), mqtt);
        // The app's bindService is answered with this binder when its intent matches this one.
        Intent bind = new Intent().setClassName(app, MqttService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MqttService.class), mqtt.get().onBind(bind));
    }

    /** The phone's Wi-Fi address is this machine's loopback, so a sweep of its /24 touches only 127.0.0.x. */
    public static void wifiOnLoopback() throws java.net.UnknownHostException {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(java.net.InetAddress.getByName("127.0.0.1"));
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Starts the services the app asked for, and destroys those it stopped. */
    @SuppressWarnings("unchecked")
    public static void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            try {
                if (service == null) {
                    // Built with the first intent seen, so onCreate runs once. Later starts of the
                    // same class reuse this controller.
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    running.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded is skipped, not failed on.
                continue;
            }
            // Example: two starts of one class give one create, then startCommand with ids n+1 and
            // n+2.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            // Removing the entry first means a later start of the same class builds a new
            // instance.
            ServiceController<? extends Service> service = running.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
    }

    /** Destroys every running service, the newest first. */
    public static void stopAll() {
        // The map is emptied before any destroy runs.
        Object[] services = running.values().toArray();
        running.clear();
        for (int i = services.length - 1; i >= 0; i--) ((ServiceController<?>) services[i]).destroy();
        // Paho disconnects on its own threads, which still unregister receivers: let them finish
        // while this test's application is alive.
        long end = System.currentTimeMillis() + 5000;
        // Waits at most 5000 ms. Threads named starting with "MQTT Disc" are taken as Paho's
        // disconnect work.
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("MQTT Disc"))) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, without idling the looper again.
                return;
            }
            // Each pass runs the tasks queued on the main looper, so work those threads posted
            // there is done before the next check.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
