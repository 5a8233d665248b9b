/*
 * Base for multipart/form-data uploads: a subclass lists its parts, and writeTo frames each one
 * with headers and the fixed boundary while piping its bytes straight into the connection stream.
 * A persistent Float value publishes progress in whole percent as each part completes.
 * WebServiceClient calls writeTo from writeMultipartBody once chunked streaming is set.
 */
package com.evnorix.zendroid.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

import app.util.IoUtils;
import app.observable.PersistentValue;

public abstract class MultipartRequest<Resp extends WsResponse> implements WsRequest<Resp> {

    private final String TWO_HYPHENS = "--";
    private final String BOUNDARY = "********";
    private final String LINE_FEED = "\r\n";
    /**
     * The header must name the same BOUNDARY that writeTo writes between parts.
     */
    protected final String CONTENT_TYPE_MULTIPART = "multipart/form-data; boundary=" + BOUNDARY;

    /**
     * Applies only to the boundary and header lines; part contents are piped as raw bytes.
     */
    protected final Charset DEFAULT_CHARSET = Charset.forName("US-ASCII");

    public Charset getCharset() {
        return DEFAULT_CHARSET;
    }

    private final PersistentValue<Float> progressObservable = new PersistentValue<>(0f);

    public PersistentValue<Float> getProgressObservable() {
        return progressObservable;
    }


    private void writeBytes(String str, OutputStream output) throws IOException {
        output.write(str.getBytes(this.getCharset()));
    }

    public void writeTo(OutputStream output) throws IOException {
        List<Part> parts = this.getParts();

        // Lengths are summed first so that progress is a share of the whole. If every part reports
        // 0, the division is 0/0.0, which is NaN and casts to 0.
        long totalLength = 0;

        for (Part part : parts) {
            totalLength += part.getLength();
        }

        long totalReadLength = 0;
        int lastProgress = -1;

        for (Part part : parts) {
            int partLength = part.getLength();

            writeBytes(TWO_HYPHENS + BOUNDARY + LINE_FEED, output);
            writeBytes("Content-Disposition: form-data; name=\"" + part.getName()
                    + "\";filename=\"" + part.getFileName() + "\"" + LINE_FEED, output);
            writeBytes("Content-Type: " + part.getMimeType() + LINE_FEED, output);
            writeBytes("Content-Transfer-Encoding: binary" + LINE_FEED, output);
            writeBytes(LINE_FEED, output);

            try {
                IoUtils.pipe(part.getInputStream(output), output);
                writeBytes(LINE_FEED, output);

            } finally {
                // Runs even when piping fails, so the failed part still counts toward progress
                // before the exception propagates. For parts of 300 and 700 bytes, progress goes
                // to 30 and then to 100.
                totalReadLength += partLength;

                int progress = (int) ((totalReadLength / (double) totalLength) * 100);

                // Observers are notified only when the whole percent changes.
                if (lastProgress != progress) {
                    getProgressObservable().setValue((float) progress);
                    lastProgress = progress;
                }
            }
        }

        // The closing delimiter adds two hyphens after the boundary.
        writeBytes(TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + LINE_FEED, output);
    }

    public abstract HttpMethod getMethod();

    public abstract String getUrl();

    public String getContentType() {
        return CONTENT_TYPE_MULTIPART;
    }

    public abstract Class getResponseClass();

    public abstract List<Part> getParts();

    public interface Part {

        int getLength();

        InputStream getInputStream(OutputStream writer) throws IOException;

        String getName();

        String getFileName();

        String getMimeType();

    }

}
