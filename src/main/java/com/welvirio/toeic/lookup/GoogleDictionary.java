/*
 * Fetches Google Translate's JSON dictionary reply for an English word with Jsoup and flattens it
 * into a list of TypedText. Each part of speech becomes a type-1 entry, followed by type-2 entries
 * for its terms. Each term passes through decodeMarkedText, which folds combining tone marks into
 * the letter before them using the three static maps. Those maps start null and must be filled
 * before a lookup; otherwise decoding throws, and the entries gathered so far are returned.
 */
package com.welvirio.toeic.lookup;

import com.welvirio.toeic.model.TypedText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Looks up Vietnamese dictionary entries for an English word through Google Translate.
 */
public final class GoogleDictionary {

    // Base letter -> letter carrying the tone mark
    public static HashMap graveMap;
    /**
     * Values are Characters; a letter missing from a map yields null, and unboxing it in
     * decodeMarkedText throws.
     */
    public static HashMap dotBelowMap;
    public static HashMap acuteMap;

    /**
     * Returns part-of-speech headings (type 1) each followed by its terms (type 2).
     */
    public static ArrayList fetchDictionary(String word) throws UnsupportedEncodingException {

        String url = "http://translate.google.com.tw/translate_a/t?client=p&hl=en&sl=en&tl=vi&ie=ascii&oe=ascii&multires=1&oc=1&otf=2&ssel=0&tsel=0&sc=1&q=" + URLEncoder.encode(word, "UTF-8");
        ArrayList meanings = new ArrayList();

        try {
            Document doc = Jsoup.connect(url).header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:12.0) Gecko/20100101 Firefox/21.0").get();

            if (doc == null || doc.text().length() <= 0) {
                return meanings;
            }

            // Jsoup parses the reply as HTML, and text() returns the body text, which here is the
            // JSON string. A reply without "dict" throws, so the catch returns an empty list.
            JSONObject rootDoc = new JSONObject(doc.text());
            JSONArray dictArr = rootDoc.getJSONArray("dict");

            for (int i = 0; i < dictArr.length(); i++) {
                String pos = dictArr.getJSONObject(i).getString("pos");
                // Example: dict [{pos: "noun", terms: ["x", "y"]}] yields (1, "noun"), (2, "x"),
                // (2, "y").
                meanings.add(new TypedText(1, pos));

                JSONArray termsArr = dictArr.getJSONObject(i).getJSONArray("terms");

                for (int j = 0; j < termsArr.length(); j++) {
                    String term = termsArr.get(j).toString();
                    String decoded = decodeMarkedText(term);
                    meanings.add(new TypedText(2, decoded));
                }
            }

            return meanings;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return meanings;

    }

    private static String decodeMarkedText(String text) {
        char[] chars = text.toCharArray();

        // Merge each combining tone mark into the letter before it
        for (int i = 0; i < chars.length; i++) {
            // Each mark is expected to follow a letter; a mark at index 0 would read index -1 and
            // throw.
            if (chars[i] == '\u0341') {
                chars[i - 1] = (Character) acuteMap.get(chars[i - 1]);
            } else if (chars[i] == '\u0340') {
                chars[i - 1] = (Character) graveMap.get(chars[i - 1]);
            } else if (chars[i] == '\u0323') {
                chars[i - 1] = (Character) dotBelowMap.get(chars[i - 1]);
            }
        }

        StringBuilder decodedText = new StringBuilder();

        // The first pass rewrote letters in place without shifting the array, so the marks are
        // dropped here; a letter plus one mark becomes one char.
        for (int j = 0; j < chars.length; j++) {
            if (chars[j] == '\u0340' || chars[j] == '\u0341' || chars[j] == '\u0323') {
                continue;
            }
            decodedText.append(chars[j]);
        }

        return decodedText.toString();
    }
}
