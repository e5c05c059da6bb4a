package com.welvirio.toeic.audio;

/**
 * Builds asset file names from the prefixes MainActivity keeps in AudioState: currentWord holds
 * the image prefix (R.string.imagekey) and lastWord the audio prefix (R.string.audiokey).
 */
public final class AssetNameBuilder {

    public final String buildImageName(int id) {
        return AudioState.currentWord + id;
    }

    public final String buildAudioName(int id) {
        return AudioState.lastWord + id;
    }

    public final String toAssetName(String name) {
        return AudioState.lastWord + name;
    }
}
