/*
 * Holds the version-check answer for one app: whether it is up to date, its name, level text,
 * message and API address, plus the numeric level and the optional texts added by the client. The
 * integer level and the atualizado flag drive isCritico and isSimplesOuMedio, and the update check
 * uses those two to pick its branch. The class is Serializable so a whole instance can travel as
 * an Intent extra. toString prints the descriptive fields but leaves out level, message1 and
 * message2.
 */
package br.com.alsavel.avcapiclient.entity;

import android.util.Log;

import java.io.Serializable;

public class AvcModel implements Serializable{
	private static String TAG = "AvcModel";

	private static String NIVEL_CRITICO = "crítica";			
	private static String NIVEL_MEDIA = "média";


	private String message1;
	private String message2;
	private String packageName;
	private int level;
    private boolean atualizado;
    private String app;
    private String nome;
    private String nivel;
    private String mensagem;
    private String url_api;
    private String bgButton;

	public String getMessage2() {
		return message2;
	}

	public void setMessage2(String message2) {
		this.message2 = message2;
	}

	public String getMessage1() {
		return message1;
	}

	public void setMessage1(String message1) {
		this.message1 = message1;
	}

	public AvcModel(){
    }




   /**
    * atualizado is stored in a primitive boolean, so passing a null Boolean here or to
    * setAtualizado throws NullPointerException when it is unboxed.
    */
   public AvcModel(Boolean atualizado, String app, String nome, String nivel, String mensagem,String url_api){
        this.atualizado = atualizado;
        this.app = app;
        this.nome = nome;
        this.nivel = nivel;
        this.mensagem = mensagem;
        this.url_api = url_api;
    }

    public Boolean getAtualizado() {
       return atualizado;
    }

    public void setAtualizado(Boolean atualizado) {
        this.atualizado = atualizado;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

   public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

   public String getNivel() {
       return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getUrl_api() {
        return url_api;
    }

    public void setUrl_api(String url_api) {
        this.url_api = url_api;
    }

    public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

    /**
     * level is a primitive int, so it defaults to 0 when never set, and setLevel(null) throws
     * NullPointerException on unboxing.
     */
    public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * Returns true only for an app that is not up to date with level 2. An up-to-date app is never
	 * critical, whatever its level.
	 */
	public Boolean isCritico(){
    	Log.d(TAG, "Verifica se é critico");
    	if(this.atualizado ){
    		return false;
    	}
    	if( level == 2 ){
			return true;
		}
		return false;
	}
	/**
	 * Returns true for an app that is not up to date with level 0 or 1. A level outside 0..2, such
	 * as 3, makes both this and isCritico false.
	 */
	public Boolean isSimplesOuMedio(){
		Log.d(TAG, "Verifica se é Simples ou Medio");
		if(this.atualizado ){
			return false;
		}

		if(level == 0 || level == 1){
			return true;
		}
    	return false;
	}


    @Override
    public String toString() {
        return "AvcModel{" +
        		"packageName='" + packageName  + "', " +
        		"url_api='" + url_api + "', " +
                "mensagem='" + mensagem + "', " +
                "nivel='" + nivel + "', " +
                "nome='" + nome + "', " +
                "app='" + app + "', " +
                "atualizado=" + atualizado +
                '}';
    }
}
