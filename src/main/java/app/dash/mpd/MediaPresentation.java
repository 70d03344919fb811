/*
 * Represents the top-level MPD node, which holds its periods and can narrow them to chosen tracks.
 * selectTracks edits every period in place: it picks one representation per audio or video set by
 * bandwidth, filters type 5 sets through isTextAllowed, keeps one audio set per language, and
 * records the chosen audio and video bandwidths and the video size on this object.
 * copyWithSelectedTracks instead builds a new presentation whose first period is rebuilt with up
 * to three representations per audio or video set, leaving the original sets as they are. Both
 * throw ParserException when a period ends up with no audio set, and selectTracks also throws when
 * a period has no video set.
 */
package app.dash.mpd;

import android.text.TextUtils;

import app.vending.AssetConverter;

import com.briridor.dash.mpd.ParserException;
import com.briridor.virtuososdk.client.LanguageSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MediaPresentation extends XmlNode {

    public final List<Period> periods;

    public final String profiles;

    public final long duration;

    public String baseUrl;

    /**
     * Stays -1 until selectTracks copies the width of the first video set it keeps.
     */
    public int videoWidth;

    /**
     * Stays -1 until selectTracks copies the height of the first video set it keeps.
     */
    public int videoHeight;

    /**
     * Holds the bandwidth of the first audio set kept by selectTracks; each later period
     * overwrites the value from an earlier one.
     */
    public int audioIndex;

    /**
     * Holds the bandwidth of the first video set kept by selectTracks; each later period
     * overwrites the value from an earlier one.
     */
    public int videoIndex;

    public MediaPresentation(String tag, String xmlString, long duration, String baseUrl, String profiles, List<XmlNode> children,
                             List<Period> periods) {
        super("MPD", tag, tag, xmlString, children);

        videoWidth = -1;
        videoHeight = -1;
        this.baseUrl = baseUrl;
        this.periods = periods;
        this.profiles = profiles;
        this.duration = duration;
    }

    @Override
    public String toXml(int tabCount) {
        StringBuffer xmlString = new StringBuffer();

        for (Period p : periods)
            xmlString.append(p.buildXml(tabCount, false, null));

        return xmlString.toString();
    }

    /**
     * Does a case-insensitive substring match under Locale.US and returns true as soon as any
     * non-empty search string occurs in the target. A null or empty search array, or an empty
     * target, returns true, so an absent role filter or an absent role accepts everything. An
     * array that holds only empty strings returns false. For example, {"main"} against "Main,
     * alternate" is true.
     */
    public final boolean containsAny(String[] searchStrings, String targetString) {
        boolean ret;

        if (searchStrings != null && searchStrings.length != 0 && !TextUtils.isEmpty(targetString)) {
            ret = false;
            String targetLower = targetString.toLowerCase(Locale.US);
            int arrLen = searchStrings.length;
            for (int i = 0; i < arrLen; i++) {
                String search = searchStrings[i];

                if (!TextUtils.isEmpty(search)) {
                    ret = targetLower.contains(search.toLowerCase(Locale.US));
                    if (ret) {
                        break;
                    }
                }
            }
        } else {
            ret = true;
        }

        return ret;
    }

    // Adds a BaseURL child taken from the manifest location when none is present
    public void ensureBaseUrl() {
        // Nothing is added when there is no baseUrl or when a BaseURL child already exists.
        if (baseUrl != null) {
            boolean baseFound = false;
            if (children != null && children.size() > 0) {
                for (XmlNode child : children) {
                    if ("BaseURL".equals(child.tagName)) {
                        baseFound = true;
                        break;
                    }
                }
            }

            if (!baseFound) {
                List<XmlNode> newChildren = new ArrayList<XmlNode>(children);
                String baseStr = baseUrl;
                int offset = 0;
                int idx = baseStr.lastIndexOf('/');
                if (idx == -1) {
                    int[] result = AssetConverter.getUriIndices(baseUrl);
                    offset = result[1];
                } else {
                    offset = idx + 1;
                }

                // The new node goes first, and children is replaced by an unmodifiable list, so
                // later code must copy it before adding nodes.
                newChildren.add(0, new XmlNode("BaseURL", null, null, baseUrl.substring(0, offset), null));
                children = Collections.unmodifiableList(newChildren);
            }
        }
    }

    /**
     * Collects the audio sets that share one language during selectTracks; targetIndex is the
     * audio bandwidth they are matched against.
     */
    public static class AdaptationGroup {
        public final int targetIndex;

        public ArrayList<AdaptationSet> adaptationSets;

        public AdaptationGroup(int targetIndex) {
            this.targetIndex = targetIndex;
            adaptationSets = new ArrayList<>();
        }
    }

    /**
     * videoDur and audioDur are target bandwidths compared with each representation's bandwidth,
     * and possibleRoles and langSettings filter audio sets and representations. Every period's
     * adaptationSets list is cleared and refilled, so it must be mutable. A ParserException thrown
     * for a later period leaves earlier periods already narrowed.
     */
    public final MediaPresentation selectTracks(int videoDur, int audioDur, String[] possibleRoles, LanguageSettings langSettings) throws ParserException {
        for (Period period : periods) {
            ArrayList<AdaptationSet> keepMelting = new ArrayList<>();
            for (AdaptationSet adaptationSet : period.adaptationSets) {
                boolean isVideo = adaptationSet.contentType == 2;
                boolean isAudio = adaptationSet.contentType == 3;
                boolean isBinary = adaptationSet.contentType == 5;

                if (isVideo || isAudio) {
                    // An audio set tagged with a disallowed language is dropped before its
                    // representations are examined; an untagged set goes on to the
                    // per-representation checks.
                    if (isAudio && !TextUtils.isEmpty(adaptationSet.language) && !langSettings.isAudioAllowed(adaptationSet.language))
                        continue;

                    Representation2 selectedRep = null;
                    Representation2 nearestBest = null;
                    Representation2 nearestWorst = null;

                    for (Representation2 rep : adaptationSet.representations) {
                        // Audio representations must pass the role filter and isAudioAllowed on
                        // their codecs string; every video representation is a candidate.
                        if (adaptationSet.contentType != 3 || (containsAny(possibleRoles, rep.roles) && langSettings.isAudioAllowed(rep.codecs))) {
                            int targetFound = (adaptationSet.contentType == 3) ? audioDur : videoDur;
                            // An exact bandwidth match ends the search. Otherwise the loop tracks
                            // the highest bandwidth strictly below the target and the lowest
                            // bandwidth overall. With target 500000 and representations 300000,
                            // 800000 and 450000 the pick is 450000; with target 100000 and only
                            // 300000 and 800000 it falls back to 300000.
                            if (adaptationSet.contentType == 3 && audioDur == rep.bandwidth ||
                                    adaptationSet.contentType == 2 && videoDur == rep.bandwidth) {
                                selectedRep = rep;
                                break;
                            } else {
                                if ((nearestBest == null || rep.bandwidth > nearestBest.bandwidth) && rep.bandwidth < targetFound) {
                                    nearestBest = rep;
                                }

                                if (nearestWorst == null || rep.bandwidth < nearestWorst.bandwidth) {
                                    nearestWorst = rep;
                                }
                            }
                        }
                    }

                    if (selectedRep == null) {
                        if (nearestBest != null) {
                            selectedRep = nearestBest;
                        } else {
                            selectedRep = nearestWorst;
                        }
                    }

                    if (selectedRep != null) {
                        adaptationSet.selectedIndex = selectedRep.bandwidth;
                        // retainAll compares with Representation2.equals, so any other
                        // representation equal to the chosen one also survives.
                        adaptationSet.representations.retainAll(Arrays.asList(selectedRep));
                        if (selectedRep.width > 0 && selectedRep.height > 0) {
                            adaptationSet.width = selectedRep.width;
                            adaptationSet.height = selectedRep.height;
                        }
                    } else
                        adaptationSet.representations.retainAll(new ArrayList<Representation2>());

                    // A set left with no representations, because none passed the filters, is
                    // dropped from the period.
                    List<Representation2> reps = adaptationSet.representations;
                    if (reps != null && reps.size() > 0)
                        keepMelting.add(adaptationSet);
                } else if (isBinary) {
                    // Type 5 sets with a language are kept or dropped whole by isTextAllowed.
                    // Those without a language keep only the representations whose codecs string
                    // passes it, and are dropped if none remain.
                    if (!TextUtils.isEmpty(adaptationSet.language)) {
                        if (langSettings.isTextAllowed(adaptationSet.language))
                            keepMelting.add(adaptationSet);
                    } else {
                        ArrayList<Representation2> allowedReps = new ArrayList<>();
                        for (Representation2 rep : adaptationSet.representations) {
                            if (langSettings.isTextAllowed(rep.codecs))
                                allowedReps.add(rep);
                        }
                        adaptationSet.representations.retainAll(allowedReps);
                        if (adaptationSet.representations.size() > 0)
                            keepMelting.add(adaptationSet);
                    }
                } else
                    keepMelting.add(adaptationSet);
            }

            // Only one audio adaptation set is kept per language
            HashMap<String, AdaptationGroup> audioGroup = new HashMap();
            // Non-audio sets pass through in their existing order.
            ArrayList<AdaptationSet> modifiedAdaptionSets = new ArrayList();
            for (AdaptationSet adaptationSet : keepMelting) {
                if (adaptationSet.contentType != 3) {
                    modifiedAdaptionSets.add(adaptationSet);
                } else {
                    String lang = adaptationSet.language;
                    // Audio sets without a language all share the "default" group.
                    if (lang == null) {
                        lang = "default";
                    }

                    AdaptationGroup group = audioGroup.get(lang);
                    if (group == null) {
                        // Every group targets audioDur, the same bandwidth used above to pick
                        // representations.
                        group = new AdaptationGroup(audioDur);
                    }
                    group.adaptationSets.add(adaptationSet);
                    audioGroup.put(lang, group);
                }
            }

            for (AdaptationGroup group : audioGroup.values()) {
                AdaptationSet groupAdaption = null;
                // With several sets for one language, the representation rule is applied to each
                // set's selectedIndex: an exact match, else the highest below the target, else the
                // lowest.
                if (group.adaptationSets.size() != 1) {
                    AdaptationSet nearestBest = null;
                    AdaptationSet nearestWorst = null;
                    for (AdaptationSet adaptationSet : group.adaptationSets) {
                        if (adaptationSet.selectedIndex == group.targetIndex) {
                            groupAdaption = adaptationSet;
                            break;
                        }

                        if ((nearestBest == null || adaptationSet.selectedIndex > nearestBest.selectedIndex) && adaptationSet.selectedIndex < group.targetIndex) {
                            nearestBest = adaptationSet;
                        }
                        if (nearestWorst == null || adaptationSet.selectedIndex < nearestWorst.selectedIndex) {
                            nearestWorst = adaptationSet;
                        }
                    }

                    if (groupAdaption == null) {
                        if (nearestBest != null) {
                            groupAdaption = nearestBest;
                        } else {
                            groupAdaption = nearestWorst;
                        }
                    }
                } else {
                    groupAdaption = group.adaptationSets.get(0);
                }

                if (groupAdaption != null) {
                    // Chosen audio sets are inserted at the front, so they come before every other
                    // set; their order among languages follows HashMap iteration and is not fixed.
                    modifiedAdaptionSets.add(0, groupAdaption);
                }
            }

            // The period's list object is kept and refilled, so anything else holding that list
            // sees the narrowed sets.
            period.adaptationSets.clear();
            period.adaptationSets.addAll(modifiedAdaptionSets);

            boolean audioFound = false;
            boolean videoFound = false;
            // Takes the first audio set and the first video set in the new order. Since each audio
            // set was inserted at index 0, audioIndex comes from the language group inserted last.
            Iterator it = period.adaptationSets.iterator();
            while (it.hasNext()) {
                AdaptationSet adaptationSet = (AdaptationSet) it.next();
                if (!audioFound && adaptationSet.contentType == 3) {
                    audioIndex = adaptationSet.selectedIndex;
                    audioFound = true;
                }
                if (!videoFound && adaptationSet.contentType == 2) {
                    videoIndex = adaptationSet.selectedIndex;
                    videoWidth = adaptationSet.width;
                    videoHeight = adaptationSet.height;
                    videoFound = true;
                }
                if (audioFound && videoFound) {
                    break;
                }
            }

            if (!audioFound) {
                throw new ParserException("No valid audio streams for period with base url: " + period.baseUrl);
            }
            if (!videoFound) {
                throw new ParserException("No valid video streams for period with base url: " + period.baseUrl);
            }
        }
        return this;
    }

    /**
     * Works on the first period only. The periods list is copied shallowly and entry 0 is replaced
     * by a rebuilt Period, so other periods, children and segment bases are shared with this
     * object. videoIndex and audioIndex here are target bandwidths, and the copy's own index and
     * size fields keep their constructor values.
     */
    public final MediaPresentation copyWithSelectedTracks(int videoIndex, int audioIndex, String[] roleValues, LanguageSettings languageSettings) throws ParserException {
        MediaPresentation presentation = new MediaPresentation(value, text, duration, baseUrl, profiles, children, new ArrayList());
        presentation.periods.addAll(this.periods);
        Period period = presentation.periods.get(0);
        ArrayList<AdaptationSet> keepAdaption = new ArrayList();
        Iterator it = period.adaptationSets.iterator();
        while (it.hasNext()) {
            AdaptationSet adaptationSet = (AdaptationSet) it.next();
            // Audio sets with a disallowed language are skipped; every other set is examined.
            if (adaptationSet.contentType != 3 || TextUtils.isEmpty(adaptationSet.language) || languageSettings.isAudioAllowed(adaptationSet.language)) {
                ArrayList<Representation2> selectedReps = new ArrayList();
                if (adaptationSet.contentType == 3 || adaptationSet.contentType == 2) {
                    Representation2 bestRep = null;
                    Representation2 highestRep = null;
                    Representation2 lowestRep = null;
                    Representation2 nearBestRep = null;
                    Representation2 nearWorstRep = null;
                    Iterator it2 = adaptationSet.representations.iterator();
                    while (it2.hasNext()) {
                        Representation2 rep = (Representation2) it2.next();
                        if (adaptationSet.contentType != 3 || (containsAny(roleValues, rep.roles) && languageSettings.isAudioAllowed(rep.codecs))) {
                            // Unlike selectTracks, the loop does not stop at a match, so if
                            // several representations have the target bandwidth the last one wins.
                            boolean targetFound = (adaptationSet.contentType == 3 && audioIndex == rep.bandwidth) || (adaptationSet.contentType == 2 && videoIndex == rep.bandwidth);
                            if (targetFound) {
                                bestRep = rep;
                            }
                            if ((nearBestRep == null || rep.bandwidth > nearBestRep.bandwidth) && rep.bandwidth < (adaptationSet.contentType == 3 ? audioIndex : videoIndex)) {
                                nearBestRep = rep;
                            }
                            if (nearWorstRep != null) {
                                if (rep.bandwidth < nearWorstRep.bandwidth && rep.bandwidth > (adaptationSet.contentType == 3 ? audioIndex : videoIndex)) {
                                    nearWorstRep = rep;
                                }
                            } else {
                                nearWorstRep = rep;
                            }
                            if (highestRep == null || rep.bandwidth > highestRep.bandwidth) {
                                highestRep = rep;
                            }
                            if (lowestRep == null || rep.bandwidth < lowestRep.bandwidth) {
                                lowestRep = rep;
                            }
                        }
                    }
                    // Without an exact match the highest bandwidth is used. The result lists the
                    // pick, then the highest and the lowest when they differ from it. With 300000,
                    // 500000 and 800000 and target 500000 it is [500000, 800000, 300000]; with
                    // target 600000 it is [800000, 300000].
                    if (bestRep == null) {
                        if (highestRep != null) {
                            bestRep = highestRep;
                        } else {
                            bestRep = nearWorstRep;
                        }
                    }
                    if (bestRep != null) {
                        selectedReps.add(bestRep);
                        if (!highestRep.equals(bestRep)) {
                            selectedReps.add(highestRep);
                        }
                        if (!(lowestRep.equals(bestRep) || highestRep.equals(lowestRep))) {
                            selectedReps.add(lowestRep);
                        }
                    }
                } else if (adaptationSet.contentType == 5) {
                    // A type 5 set with an allowed language is kept as the original object rather
                    // than copied; with a disallowed language nothing is selected and the set is
                    // dropped.
                    if (!TextUtils.isEmpty(adaptationSet.language)) {
                        if (languageSettings.isTextAllowed(adaptationSet.language)) {
                            keepAdaption.add(adaptationSet);
                            continue;
                        }
                    } else {
                        for (Representation2 rep : adaptationSet.representations) {
                            if (languageSettings.isTextAllowed(rep.codecs)) {
                                selectedReps.add(rep);
                            }
                        }
                    }
                } else {
                    selectedReps.addAll(adaptationSet.representations);
                }
                if (selectedReps.size() > 0) {
                    // The copy takes its fields, and the shared children and segment base, from
                    // the original, but gets a null contentMimeType and starts with selectedIndex
                    // 0.
                    keepAdaption.add(new AdaptationSet(adaptationSet.attributes, adaptationSet.text, adaptationSet.baseUrl, adaptationSet.contentType, adaptationSet.language,
                            adaptationSet.mimeType, null, adaptationSet.codecs, adaptationSet.roleValue, adaptationSet.width, adaptationSet.height, adaptationSet.children,
                            selectedReps, adaptationSet.segmentBase));
                }
            }
        }
        // The rebuilt period reuses the old period's fields and segment base but holds only the
        // kept sets.
        period = new Period(period.attributes, period.text, period.baseUrl, period.startTime, period.durationSeconds, period.children,
                keepAdaption, period.segmentBase);
        presentation.periods.set(0, period);
        boolean audioFound = false;
        // Only an audio set is required here; a copy without any video set is still returned.
        Iterator it4 = period.adaptationSets.iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            } else if (((AdaptationSet) it4.next()).contentType == 3) {
                audioFound = true;
                break;
            }
        }
        if (audioFound) {
            return presentation;
        }
        throw new ParserException("No valid audio streams for period with base url: " + period.baseUrl);
    }

    @Override
    public void setBaseUrl(String url) {
        // Keeps the superclass value and this object's baseUrl field the same.
        super.setBaseUrl(url);
        this.baseUrl = url;
    }
}
