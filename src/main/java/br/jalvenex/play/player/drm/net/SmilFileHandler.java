/*
 * Downloads a SMIL document over HTTP and reads its DOM into the JalvenexDrmHolder passed to the
 * constructor. download emits the body text once, from OkHttp's callback thread. parse stores the
 * token, reads the head's meta tags into the concurrency lock, and chooses how to read the body by
 * counting param elements. Problems found in the body are recorded as a PlayerError on the holder
 * rather than thrown, so a parse can finish normally and still leave an error on the holder.
 */
package br.jalvenex.play.player.drm.net;

import android.net.Uri;
import android.text.TextUtils;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;

import br.jalvenex.play.player.drm.JalvenexDrmHolder;
import br.jalvenex.play.player.event.PlayerError;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import rx.Observable;

public class SmilFileHandler implements ISmilHandler {


    private JalvenexDrmHolder jalvenexDrmHolder;

    public SmilFileHandler(JalvenexDrmHolder jalvenexDrmHolder) {
        this.jalvenexDrmHolder = jalvenexDrmHolder;
    }

    @Override
    public Observable<String> download(String url) {
        return Observable.create(subscriber -> {
            // If the subscriber has already left, an error with the message "canceled" is emitted
            // and no request is made.
            if (subscriber.isUnsubscribed()) {
                subscriber.onError(new Exception("canceled"));
                return;
            }
            // A new client is built for each subscription. It allows up to 15 seconds to connect
            // and 10 seconds of silence between reads.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            // The call is queued asynchronously through the Firebase Performance wrapper, so
            // results arrive on an OkHttp worker thread.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            // string() reads and closes the whole body. Any failure while reading
                            // reaches the catch below as onError.
                            String smil = response.body().string();
                            subscriber.onNext(smil);
                            subscriber.onCompleted();
                        } else {
                            // A non-2xx reply closes the response and fails with a generic
                            // IOException that does not carry the status code.
                            response.close();
                            subscriber.onError(new IOException("request failed"));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            });
        });
    }

    @Override
    public JalvenexDrmHolder parse(String authToken, Document doc) {
        // The token is stored before parsing, so it is set even when the body turns out to be an
        // error reply.
        this.jalvenexDrmHolder.setToken(authToken);
        return parseDoc(doc);
    }

    private JalvenexDrmHolder parseDoc(Document document) {
        parseHead(document);
        parseBody(document);
        return jalvenexDrmHolder;
    }

    private void parseHead(Document document) {
        NodeList metaTags = document.getElementsByTagName("meta");
        parseConcurrencyLock(metaTags);
    }

    private void parseConcurrencyLock(NodeList metaTags) {
        // Lock values are taken only when there are exactly six meta elements; with five or seven,
        // nothing is stored. A meta without a content attribute is skipped, and that lock value
        // keeps what it held. Positions 0 to 5 give the instance, update interval, service URL,
        // lock id, sequence token and lock.
        int len = 6;
        // the lock values are read by the position of their meta tag
        if (metaTags.getLength() == len) {
            for (int i = 0; i < len; i++) {
                Node node = metaTags.item(i);
                Optional<Node> metaOp = Optional.ofNullable(node.getAttributes().getNamedItem("content"));
                if (metaOp.isPresent()) {
                    String value = metaOp.get().getNodeValue();
                    switch (i) {
                        case 0:
                            saveConcurrencyInstance(value);
                            break;
                        case 1:
                            saveUpdateLockInterval(value);
                            break;
                        case 2:
                            saveConcurrencyServiceUrl(value);
                            break;
                        case 3:
                            saveLockId(value);
                            break;
                        case 4:
                            saveLockSequenceToken(value);
                            break;
                        case 5:
                            saveLock(value);
                            break;
                    }
                }
            }
        }
    }

    private void saveConcurrencyInstance(String value) {
        jalvenexDrmHolder.setConcurrencyInstance(value);
    }

    private void saveUpdateLockInterval(String value) {
        // Only a non-empty, all-digit string is stored. For example, "120" becomes 120, while "-5"
        // or "1.5" leave the interval unchanged.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            jalvenexDrmHolder.setUpdateLockInterval(Integer.valueOf(value));
        }
    }

    private void saveConcurrencyServiceUrl(String value) {
        jalvenexDrmHolder.setConcurrencyServiceUrl(value);
    }

    private void saveLockId(String value) {
        jalvenexDrmHolder.setLockId(value);
    }

    private void saveLockSequenceToken(String value) {
        jalvenexDrmHolder.setLockSequenceToken(value);
    }

    private void saveLock(String value) {
        jalvenexDrmHolder.setLock(value);
    }

    private void parseBody(Document document) {
        NodeList params = document.getElementsByTagName("param");
        // One param means a plain video, two a DRM stream, and three an error reply whose code is
        // in the second param's value. Any other count, including zero, marks
        // SERVER_RESPONSE_ERROR. For example, three params whose second value is
        // ConcurrencyLimitViolation give CONCURRENCY_LIMIT_VIOLATION_ERROR.
        switch (params.getLength()) {
            case 1:
                handleVideo(document);
                break;
            case 2:
                handleDrm(document);
                break;
            case 3:
                String errorValue = params.item(1).getAttributes().getNamedItem("value").getNodeValue();
                handleBodyError(errorValue);
                break;
            default:
                jalvenexDrmHolder.setError(PlayerError.SERVER_RESPONSE_ERROR);
                break;
        }
    }

    private void handleDrm(Document document) {
        // The video URL is stored first, so it is set even when the id attribute below is empty.
        handleVideo(document);
        Node node = document.getElementsByTagName("param").item(1);
        // The ids come from the attribute at index 1 of the second param's attribute map, picked
        // by position and not by name.
        String value = node.getAttributes().item(1).getNodeValue();
        if (TextUtils.isEmpty(value)) {
            this.jalvenexDrmHolder.setError(PlayerError.SERVER_RESPONSE_ERROR);
        } else {
            parseIds(value);
            parseFilmStripUrl(document);
        }
    }

    private void handleVideo(Document document) {
        String url;
        Node videoTag = document.getElementsByTagName("video").item(0);
        url = videoTag.getAttributes().getNamedItem("src").getNodeValue();
        setVideoUrl(url);
    }

    private void setVideoUrl(String url) {
        if (Objects.isNotNull(url)) {
            jalvenexDrmHolder.setVideoUrl(url);
        }
    }

    private void handleBodyError(String errorValue) {
        // Matching is exact and case-sensitive. Any other code, including null, becomes
        // SERVER_RESPONSE_ERROR.
        if ("GeoLocationBlocked".equals(errorValue)) {
            this.jalvenexDrmHolder.setError(PlayerError.GEO_LOCATION_BLOCKED_ERROR);
        } else if ("ConcurrencyLimitViolation".equals(errorValue)) {
            this.jalvenexDrmHolder.setError(PlayerError.CONCURRENCY_LIMIT_VIOLATION_ERROR);
        } else {
            this.jalvenexDrmHolder.setError(PlayerError.SERVER_RESPONSE_ERROR);
        }
    }

    private void parseIds(String value) {
        // Splits on a literal pipe and keeps entries that start with aid or pid and hold exactly
        // one '='. For example, "aid=77|pid=xYz" sets account id 77 and release pid xYz, while
        // "aid=1=2" is ignored. The key is chosen by prefix alone, so "aidx=5" also sets the
        // account id.
        String[] vars = value.split("\\|");
        if (vars.length > 0) {
            for (String var : vars) {
                if (var.startsWith("aid")) {
                    String[] keyValue = var.split("=");
                    if (keyValue.length == 2) {
                        jalvenexDrmHolder.setAccountId(keyValue[1]);
                    }
                } else if (var.startsWith("pid")) {
                    String[] keyValue = var.split("=");
                    if (keyValue.length == 2) {
                        jalvenexDrmHolder.setReleasePid(keyValue[1]);
                    }
                }
            }
        }
    }

    private void parseFilmStripUrl(Document document) {
        // When there is no imagestream element, item(0) gives null, the chain ends empty, and the
        // holder keeps its previous filmstrip URL.
        Optional<String> resultOp = Optional.ofNullable(document.getElementsByTagName("imagestream"))
                .map(nodeList -> nodeList.item(0))
                .map(Node::getAttributes)
                .map(namedNodeMap -> namedNodeMap.getNamedItem("src"))
                .map(Node::getNodeValue)
                .map(this::convertFilmStripUrl);
        setFilmStripUrl(resultOp);
    }

    private void setFilmStripUrl(Optional<String> resultOp) {
        resultOp.executeIfPresent(jalvenexDrmHolder::setFilmStripUrl);
    }

    private String convertFilmStripUrl(String oldUrl) {
        return Optional.ofNullable(Uri.parse(oldUrl))
                .map(this::removeUnusedParts)
                .map(this::changeUrlDomain)
                .map(Uri::toString)
                .map(this::changeUrlExtension)
                .get();
    }

    private String changeUrlExtension(String url) {
        return url.replaceAll("\\.fs$", ".vtt");
    }

    private Uri removeUnusedParts(Uri oldUrl) {
        return oldUrl.buildUpon()
                .clearQuery()
                .fragment(null)
                .build();
    }

    private Uri changeUrlDomain(Uri oldUrl) {
        return oldUrl.buildUpon()
                .authority("fs.streamcloud.example")
                .build();
    }
}
