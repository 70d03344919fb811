/*
 * Keeps string values under string keys in an ActiveAndroid table, stamped with their creation
 * time in milliseconds. _save writes an entry only when its value is non-empty. getCache finds a
 * key and treats rows older than the given number of seconds as expired, deleting them and
 * returning null.
 */
package br.com.alsavel.vodapiclient.model;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Date;

@Table(name = "Cache")
public class Cache extends Model {

    private String TAG = "Cache";

    @Column(name = "key")
    public String key;
    @Column(name = "value")
    public String value;
    @Column(name = "timestamp")
    public long timestamp;

    /**
     * ActiveAndroid builds rows read from the table through this no-argument constructor.
     */
    public Cache(){
        super();
    }

    public Cache(String key, String value){
        super();
        this.key = key;
        this.value = value;
        this.timestamp = new Date().getTime();
    }

    public Long _save(){

        // Null or empty values are skipped and report 0, as does a failed save.
        if (value != null && !value.equals("")){
            try {
                return super.save();
            } catch (Exception e) {
                Log.d(TAG, "Erro ao salvar o cache");
                e.printStackTrace();
            }
        }
        return 0l;
    }

    /**
     * Uses only its arguments, not this instance's fields. With cache_time 60 the limit is 60000
     * ms, so a row stamped 61000 ms ago is deleted and null is returned. Any exception also yields
     * null.
     */
    public Cache getCache(String key, int cache_time){

        Cache c = null;

        try{

            c =  new Select().from(Cache.class).where("key = ?", key).executeSingle();

            if(c != null){

                try{
                    // Cache time expirado
                    Log.d(TAG, c.key + " mache.getTimestamp" + Long.toString(c.timestamp));

                    final long diff = new Date().getTime() - c.timestamp;

                    // 1000L makes the product a long, so large cache_time values cannot overflow
                    // int.
                    if( diff > (cache_time * 1000L ) ){

                        Log.d(TAG, c.key + " FORA DO CACHE");

                        // Remover do Cache
                        try {
                            // Removes every row with this key.
                            new Delete().from(Cache.class).where("key = ?", c.key).execute();
                            Log.d(TAG, c.key + " CACHE antigo deletado");
                        }catch (Exception ee){
                            Log.e(TAG, c.key + " Erro ao deletar o Cache");
                        }

                        c = null;

                    } else {
                        Log.d(TAG, c.key + " CACHEADO");
                        Log.d(TAG, c.value);
                    }

                } catch (Exception e){
                    // Não tem valor ou não tem cache
                    Log.d(TAG, "CACHE ERROR: " + e);
                    c = null;
                }

            }

        }catch (Exception w){

        }

        return c;

    }


}
