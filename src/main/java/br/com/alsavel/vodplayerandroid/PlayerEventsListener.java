package br.com.alsavel.vodplayerandroid;

/**
 * This callback is used to listen player client events.
 * The player client events are:
 *    Play,Pause,Stop and Finish
 *    
 * How To Use ?
 * 
 * Call the set method.
 * 
 *  PlayerClient.setPlayerEventsListener(new PlayerEventsListener() {
 *       @Override
 *       public void eventVideoPlay() {
 *       }
 *       
 *       @Override
 *       public void eventVideoPause() {
 *       }
 *       
 *       @Override
 *       public void eventVideoStop() {
 *       }
 *       
 *       @Override
 *       public void eventVideoFinish() {
 *       }
 *       
 *       @Override
 *       public void eventVideoTime() {
 *       }
 *       
 *       @Override
 *       public void eventCheckDeviceRegister(PlayerDeviceRegistrationListener deviceRegistrationListener) {
 *       }
 *       
 *       @Override
 *       public void eventVideoFirstPlay() {
 *       }
 *       
 *       @Override
 *       public void eventPostWatchProgress(Integer watchedSeconds, Integer watchedPercentage) {
 *       }
 *   }); 
 *   
 */
public interface PlayerEventsListener {

    /**
     * Called when the player is played.
     */
    public void eventVideoPlay();


    /**
     * Called when the player is paused.
     */
    public void eventVideoPause();


    /**
     * Called when the player is stoped.
     */
    public void eventVideoStop();


    /**
     * Called when the player playout ends.
     */
    public void eventVideoFinish();


    /**
     * Called when the player is played to verify if the device has been registered.
     * @param deviceRegistrationListener.
     */
    public void eventCheckDeviceRegister(PlayerDeviceRegistrationListener deviceRegistrationListener);


    /**
     *  Called during playback to report the playback time.
     *  */
    public void eventVideoTime();


    /**
     * Called when the first playback for a particular video.
     * */
    public void eventVideoFirstPlay();


    /**
     * Called to report watch progress for the history of viewed programs.
     *
     * @param watchedSeconds  Seconds viewed.
     * @param watchedPercentage  Percentage seen.
     */
    public void eventPostWatchProgress(Integer watchedSeconds, Integer watchedPercentage);

}
