package br.com.alsavel.vodplayerandroid;

/**
 * Holds the user data used by the player.
 * 
 * Example:
 * User user = new User();
 * user.setAccessToken("1234");
 * user.setProviderName("example-provider");
 *  
 *
 */
public class User {

    /**
     * Stays null until its setter is called.
     */
    private String 	accessToken;
    
    private String 	providerName;
    
    /**
     * Both profile flags start false and are public, so they can also be changed without the
     * setters.
     */
    public boolean  userProfileSubtitle = false;
	
    public boolean  userProfileAudio  = false;
    
	public boolean isUserProfileAudio() {
		return userProfileAudio;
	}
	
	public void setUserProfileAudio(boolean userProfileAudio) {
		this.userProfileAudio = userProfileAudio;
	}
	/**
	 * set the access token to use in player.
	 * @param accessToken
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	/**
	 * Set the provider name
	 * @param providerName
	 */
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	
	/**
	 * Get the accessToken
	 */
	public String getAccessToken() {
		return accessToken;
	}
	
	/**
	 * Get the providerName
	 */
	public String getProviderName() {
		return providerName;
	}

	public boolean getUserProfileSubtitle() {
		return userProfileSubtitle;
	}

	public void setUserProfileSubtitle(boolean userProfileSubtitle) {
		this.userProfileSubtitle = userProfileSubtitle;
	}
	
}
