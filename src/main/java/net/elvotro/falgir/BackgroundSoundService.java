/*
 * Plays the raw background track in a loop as a started service: the player is prepared in
 * onCreate, started on each start command, and stopped and released when the service is destroyed.
 */
package net.elvotro.falgir;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class BackgroundSoundService extends Service {

    public MediaPlayer backgroundPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers must start the service instead.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        backgroundPlayer = MediaPlayer.create(this, R.raw.background);

        backgroundPlayer.setLooping(true); // Set looping
        backgroundPlayer.setVolume(100, 100);
    }

    @Override
    public void onDestroy() {

        backgroundPlayer.stop();
        backgroundPlayer.release();

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){

        // Runs on every start request, not only the first one.
        backgroundPlayer.start();

        // A killed service can be restarted with a null intent, which is never read here.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

}
