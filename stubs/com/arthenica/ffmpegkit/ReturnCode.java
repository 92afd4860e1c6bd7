// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit.ReturnCode): ffmpeg's exit code (0 = success).
package com.arthenica.ffmpegkit;

public class ReturnCode {
    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
