/*
 * Checks whether any of a user's packages grants a channel, matched by its numeric id, the "live"
 * permission for live TV or "vod" otherwise. It returns true at the first match and false for a
 * null user or a null package list.
 */
package br.com.alsavel.vodauth.util;

import br.com.alsavel.vodauth.entity.Canal;
import br.com.alsavel.vodauth.entity.Pacote;
import br.com.alsavel.vodauth.model.UserModel;

public class AuthUtil{
	
	

	public static boolean isChannelInPackage(UserModel user, int channel_id_globo_videos, boolean isLiveTv) {
		if(user != null){
			if(user.getPacotes() != null){
				for(Pacote p :user.getPacotes()){
					for(Canal c : p.getCanais()){
						if(c.getId_globo_videos() == channel_id_globo_videos){
							for(String acl : c.getAcls()){
								if(isLiveTv){
									if(acl.equals("live")){
										return true;
									}
								}else{
									if(acl.equals("vod")){
										return true;
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
}
