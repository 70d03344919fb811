/*
 * Probes an HTTP media stream only far enough to find its DRM init data, then sends that data to
 * the key fetcher as a license request. probe opens the URL at the saved position. selectExtractor
 * picks an ExoPlayer extractor, sniffing when more than one candidate is offered. The read loop
 * then pulls data until the extractor returns a result or any sample bytes arrive. This object is
 * the output for the extractor and for every track, so format callbacks trigger requestLicense
 * while sample callbacks only set dataRead, which ends the loop; positionHolder carries the read
 * position from one probe call to the next.
 */
package app.drm;

import android.content.Context;
import android.net.Uri;

import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;
import com.briridor.virtuososdk.drm.KeyFetcher;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.ParsableByteArray;
import app.hls.base.HlsMarker;

public class DrmExtractor  implements ExtractorOutput, TrackOutput {

    public Extractor extractor;
    /**
     * Set by every sample callback and never cleared here. Once it is true, a later probe on the
     * same instance skips the read loop entirely.
     */
    public volatile boolean dataRead = false;
    public final ExtractorsFactory extractorFactory;
    /**
     * Holds the byte offset where the next probe opens the stream. The extractor writes a seek
     * target into it when read returns RESULT_SEEK.
     */
    public final PositionHolder positionHolder;
    public Context context;
    /**
     * Declared as HlsMarker but cast to KeyFetcher wherever a license or an error is reported, so
     * the object passed in must be a KeyFetcher.
     */
    public HlsMarker keyFetcher;
    /**
     * Total stream length in bytes, computed as open position plus remaining length, or -1 when
     * open reports no length.
     */
    public long contentLength;

    public DrmExtractor(HlsMarker keyFetcher, Context context) {
        this.context = context;
        this.keyFetcher = keyFetcher;
        extractorFactory = new DefaultExtractorsFactory();
        positionHolder = new PositionHolder();
    }

    @Override
    public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
        dataRead = true;
        byte[] data = new byte[length];
        int read = input.read(data, 0, length);
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }

    @Override
    public void sampleData(ParsableByteArray output, int length, int encryption) {
        dataRead = true;
        output.setPosition(output.getPosition() + length);
    }

    @Override
    public void format(Format format) {
        if(format.drmInitData !=null) {
            List<VirtuosoDrmInitData.SchemeInitData> csm = new ArrayList<>();
            for(int i=0;i<format.drmInitData.schemeDataCount;i++) {
                csm.add(new VirtuosoDrmInitData.SchemeInitData(format.drmInitData.get(i).uuid, format.drmInitData.get(i).mimeType,format.drmInitData.get(i).data));
            }
            VirtuosoDrmInitData initdata = new VirtuosoDrmInitData(csm);
            ((KeyFetcher)keyFetcher).requestLicense(initdata);
        }
    }

    @Override
    public void endTracks() {
    }

    /**
     * Chooses an extractor only once; while extractor is set, later calls return at once. A single
     * candidate is used without sniffing. With several, each sniffs the input in factory order and
     * the first match wins.
     */
    public final void selectExtractor(DataReader dataSource, Uri uri, Map<String, List<String>> responseHeaders, long position, long length, ExtractorInput input) throws Exception {
        if (extractor != null) {
            return;
        }
        Extractor[] extractors = extractorFactory.createExtractors(uri, responseHeaders);
        if (extractors.length == 1) {
            extractor = extractors[0];
        } else {
            for (Extractor candidate : extractors) {
                try {
                    // An EOFException while sniffing counts as no match. The finally block resets
                    // the peek position after every try, so each candidate sniffs from the same
                    // start.
                    if (candidate.sniff(input)) {
                        extractor = candidate;
                        break;
                    }
                } catch (EOFException e) {
                    // Do nothing.
                } finally {
                    input.resetPeekPosition();
                }
            }
            // No candidate matched. The message lists the extractor class names separated by
            // commas and ends with the URI.
            if (extractor == null) {
                StringBuilder extractorNames = new StringBuilder();
                for (int i = 0; i < extractors.length; i++) {
                    extractorNames.append(extractors[i].getClass().getSimpleName());
                    if (i < extractors.length - 1) {
                        extractorNames.append(", ");
                    }
                }
                String message = "None of the available extractors (" + extractorNames + ") could read the stream.";
                throw new Exception(message + uri);
            }
        }
        // Registers this object as the extractor output, so track, format and sample callbacks all
        // come back to this class.
        extractor.init(this);
    }

    /**
     * Works like the ParsableByteArray sampleData: advances past length bytes and marks data as
     * read.
     */
    public void skipBytes(ParsableByteArray output, int length) {
        dataRead = true;
        output.setPosition(output.getPosition() + length);
    }

    /**
     * Returns true when the stream was opened and read without an exception. Any exception is
     * passed to the key fetcher's notifyError and the method returns false. A true result alone
     * does not mean a license was requested; that happens only if a format with DRM init data
     * arrived during the reads.
     */
    public boolean probe(String mURL) {
        Uri mUri  = Uri.parse(mURL);
        DefaultHttpDataSource httpDataSource = new DefaultHttpDataSource();
        ExtractorInput extractorInput = null ;
        int result = 0;
        try {
            long position  = positionHolder.position;
            // Opens from the saved position with length -1, so the request is not bounded by a
            // length.
            long length = httpDataSource.open(new DataSpec(mUri, position, -1L));
            // open returns the bytes left from position, so adding position gives the total. For
            // example, position 1000 with 5000 bytes left gives 6000.
            if (length != -1L) {
                length += position;
            }
            contentLength =  length;
            extractorInput = new DefaultExtractorInput(httpDataSource, position , length);
            selectExtractor(httpDataSource, mUri, httpDataSource.getResponseHeaders(), position , length , extractorInput);

            // Reads until the extractor returns non-zero (end of input or a seek request) or a
            // sample callback sets dataRead. Any format callback that arrives during these reads
            // triggers the license request.
            while (result == 0 && !dataRead) {
                result = extractor.read(extractorInput, positionHolder);
            }
        } catch (IOException e){
            ((KeyFetcher)keyFetcher).notifyError(e);
            return false;
        }catch (Exception e) {
            ((KeyFetcher)keyFetcher).notifyError(e);
            return false;
        } finally {
            if (extractorInput != null && result != Extractor.RESULT_SEEK) {
                // Saves how far the input got, even on failure, so the next probe resumes from
                // there, unless the extractor asked for a seek position.
                positionHolder.position = extractorInput.getPosition();
            }
            try {
                httpDataSource.close();
            } catch (IOException e) {
                // Errors on close are ignored.
            }
        }
        return true;
        }

    @Override
    public TrackOutput track(int id, int type) {
        return this;
    }

    @Override
    public void seekMap(SeekMap seekMap) {

    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData encryptionData) {

    }
    }
