package com.welvirio.toeic.audio;

/**
 * Builds asset file names from the prefixes MainActivity keeps in AudioState: imageKey holds
 * the image prefix (R.string.imagekey) and audioKey the audio prefix (R.string.audiokey).
 */
public final class AssetNameBuilder {

    public final String buildImageName(int id) {
        return AudioState.imageKey + id;
    }

    public final String buildAudioName(int id) {
        return AudioState.audioKey + id;
    }

    public final String toAssetName(String name) {
        return AudioState.audioKey + name;
    }
}
