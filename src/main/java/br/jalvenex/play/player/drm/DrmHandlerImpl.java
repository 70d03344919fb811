/*
 * Sets up DRM for a stream and handles the Widevine license exchange. One holder is created here
 * and handed to the SMIL handler, so the handler's parse fills the same object that getDrmHolder
 * returns. downloadSmilAndParse runs the download, the XML parse, the SMIL parse and then the
 * concurrency callback, and it stops at the first error. prepareMessage and prepareLicense wrap
 * and unwrap the JSON that carries the challenge and the license as Base64.
 */
package br.jalvenex.play.player.drm;

import android.net.Uri;
import android.util.Base64;

import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.player.drm.net.ISmilHandler;
import br.jalvenex.play.player.drm.net.SmilFileHandler;
import br.jalvenex.play.player.lock.ConcurrencyCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rx.Single;

public class DrmHandlerImpl implements DrmHandler {

    private JalvenexDrmHolder jalvenexDrmHolder;

    private ISmilHandler smilDownloader;

    public DrmHandlerImpl() {
        jalvenexDrmHolder = new JalvenexDrmHolder();
        smilDownloader = new SmilFileHandler(jalvenexDrmHolder);
    }

    @Override
    public Single<JalvenexDrmHolder> downloadSmilAndParse(String authToken, String url, ConcurrencyCallback callback) {
        // toSingle fails unless the download emits exactly one item. The lambda's holder is the
        // same object as the field, and the callback's Single becomes the result.
        return smilDownloader.download(url)
                .toSingle()
                .flatMap(smil -> parse(authToken, smil))
                .flatMap(jalvenexDrmHolder -> startConcurrency(callback, jalvenexDrmHolder));
    }

    @Override
    public JalvenexDrmHolder getDrmHolder() {
        return jalvenexDrmHolder;
    }

    @Override
    public byte[] prepareMessage(byte[] widevineChallenge, String releasePid) {
        JsonObject jsonObject = new JsonObject();
        JsonObject getWidevineLicense = new JsonObject();
        getWidevineLicense.addProperty("releasePid", releasePid);
        getWidevineLicense.addProperty("widevineChallenge", encodeWidevineData(widevineChallenge));
        jsonObject.add("getWidevineLicense", getWidevineLicense);
        // Produces {"getWidevineLicense":{"releasePid":...,"widevineChallenge":<Base64 without
        // line breaks>}}, encoded with the platform default charset.
        return jsonObject.toString().getBytes();
    }

    @Override
    public byte[] prepareLicense(byte[] bytes) {
        String json = new String(bytes);
        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
        JsonObject getWidevineLicenseResponse = jsonObject.getAsJsonObject("getWidevineLicenseResponse");
        String base64Response = getWidevineLicenseResponse.get("license").getAsString();
        // Reads the Base64 text at getWidevineLicenseResponse.license and returns the decoded
        // license bytes. The body text is built with the platform default charset.
        return Base64.decode(base64Response, 0);
    }

    @Override
    public String buildDRMLicenseUrl(String streamUrl, String token, String accountId) {
        Uri uri = Uri.parse(streamUrl);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("account", "http://access.auth.theplatform.com/data/Account/" + accountId);
        builder.appendQueryParameter("form", "json");
        // Keeps the stream URL's existing query and appends three parameters: token, account as
        // the fixed account URI followed by the id, and form=json. The builder percent-encodes
        // each value.
        return builder.build().toString();
    }

    private Single<JalvenexDrmHolder> parse(String authToken, String smil) {
        try {
            InputSource inputSource = new InputSource(new StringReader(smil));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // the SMIL comes from the network, so entity references are not expanded
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(inputSource);
            // The handler writes into the shared holder, and that holder is what the Single below
            // carries.
            this.smilDownloader.parse(authToken, doc);
        } catch (ParserConfigurationException | IOException | SAXException e) {
            // Parser and I/O failures are logged and returned as an error Single, so the chain in
            // downloadSmilAndParse stops here.
            AxisLogger.instance().e(DrmHandlerImpl.class.getSimpleName(), e.getMessage());
            return Single.error(e);
        }
        return Single.just(jalvenexDrmHolder);
    }

    private String encodeWidevineData(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public Single<JalvenexDrmHolder> startConcurrency(ConcurrencyCallback callback, JalvenexDrmHolder jalvenexDrmHolder) {
        return callback.callback(jalvenexDrmHolder);
    }

}
