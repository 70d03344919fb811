/*
 * Plain mutable holder for player flags, with no validation and no links between them, so setting
 * original audio leaves the secondary-audio selection unchanged. Flags without initialisers start
 * false.
 */
package br.com.alsavel.vodplayerandroid;

/**
 * Class responsible to manage the Player's configurations and user's preferences. 
 *
 */
public class Config {
	
	private boolean isDefaultControls;
	private boolean hasBugChannel;
	private boolean isAutoPlay;
	private boolean isDualAudio;
	private boolean hasSubtitle;
	/**
	 * Explicit defaults: original audio off, subtitles shown and the secondary track not selected;
	 * showSubtitle() returns isShowSubtitle.
	 */
	private boolean isOriginalAudio = false;
	private boolean isShowSubtitle = true;
	private boolean isSecondaryAudioSelected = false;
	
	public void setIsDefaultControls(boolean isDefaultControls){
		this.isDefaultControls = isDefaultControls;
	}
	
	public boolean isDefaultControls(){
		return this.isDefaultControls;
	}
	
	public void setHasBugChannel(boolean hasBugChannel){
		this.hasBugChannel = hasBugChannel;
	}
	
	public boolean hasBugChannel(){
		return this.hasBugChannel;
	}

	public boolean isAutoPlay() {
		return isAutoPlay;
	}

	public void setIsAutoPlay(boolean isAutoPlay) {
		this.isAutoPlay = isAutoPlay;
	}

	public boolean showSubtitle() {
		return isShowSubtitle;
	}
	
	public boolean isSecondaryAudioSelected(){
		return isSecondaryAudioSelected;
	}

	public void setSecondaryAudioSelected(boolean isSecondaryAudioSelected) {
		this.isSecondaryAudioSelected = isSecondaryAudioSelected;
	}
	
	public void setShowSubtitle(boolean isShowSubtitle) {
		this.isShowSubtitle = isShowSubtitle;
	}

	public boolean isDualAudio() {
		return isDualAudio;
	}

	public void setIsDualAudio(boolean isDualAudio) {
		this.isDualAudio = isDualAudio;
	}

	public boolean hasSubtitle() {
		return hasSubtitle;
	}

	public void setHasSubtitle(boolean hasSubtitle) {
		this.hasSubtitle = hasSubtitle;
	}

	public boolean isOriginalAudio() {
		return isOriginalAudio;
	}

	public void setOriginalAudio(boolean isOriginalAudio) {
		this.isOriginalAudio = isOriginalAudio;
	}
	
}
