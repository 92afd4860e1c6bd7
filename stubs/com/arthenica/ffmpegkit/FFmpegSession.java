// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit.FFmpegSession): one ffmpeg command, its output
// and, once run, its return code.
package com.arthenica.ffmpegkit;

import java.util.Arrays;

public class FFmpegSession {
    final FFmpegProcess process;
    private final String[] arguments;
    private volatile ReturnCode returnCode;

    private FFmpegSession(String[] arguments) {
        this.arguments = arguments;
        this.process = new FFmpegProcess(arguments);
    }

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments);
    }

    /** Null until the command has run. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    public String getOutput() {
        return process.getOutput();
    }

    @Override
    public String toString() {
        return "FFmpegSession{arguments=" + Arrays.toString(arguments) + ", returnCode=" + returnCode + "}";
    }
}
