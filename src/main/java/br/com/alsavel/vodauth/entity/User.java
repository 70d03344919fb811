/*
 * A Serializable account record with an id, name and email, one current profile and the list of
 * all profiles. Nothing here ties the current profile to an entry of that list.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged user and the profiles of the account.
 */
public class User implements Serializable {
    private String ueid;
    private String nome;
    private String email;
    /**
     * Kept apart from profiles: setting one never updates the other, so callers must keep the two
     * consistent themselves.
     */
    private Profile profile;
    private ArrayList<Profile> profiles;

    public User() {
    }

    public String getUeid() {
        return ueid;
    }

    public void setUeid(String ueid) {
        this.ueid = ueid;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this user; it is null
     * until setProfiles is called.
     */
    public ArrayList<Profile> getProfiles() {
        return profiles;
    }

    public void setProfiles(ArrayList<Profile> profiles) {
        this.profiles = profiles;
    }

    @Override
    public String toString() {
        return "User{" +
                "ueid=" + ueid +
                ", nome=" + nome +
                ", email=" + email +
                ", profile=" + profile +
                ", profiles=" + profiles +
                '}';
    }
}
