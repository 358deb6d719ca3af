// Stands in for the xUtils 2 library (com.lidroid.xutils): only the members this app calls.
// Written for this project. The body is either one entity or multipart/form-data parts.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpEntity;

public class RequestParams {
    private HttpEntity bodyEntity;
    private final List<String> partNames = new ArrayList<String>();
    private final List<InputStream> partStreams = new ArrayList<InputStream>();
    private final String boundary = UUID.randomUUID().toString().replace("-", "");

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** The stream is read to its end when the request is sent; length is not needed for that. */
    public void addBodyParameter(String name, InputStream stream, long length) {
        partNames.add(name);
        partStreams.add(stream);
    }

    /** The Content-Type for the body, or null when there is no body. */
    public String getContentType() {
        if (!partNames.isEmpty()) {
            return "multipart/form-data; boundary=" + boundary;
        }
        if (bodyEntity != null && bodyEntity.getContentType() != null) {
            return bodyEntity.getContentType().getValue();
        }
        return null;
    }

    /** The body bytes, or null when there is no body. */
    public byte[] getBody() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!partNames.isEmpty()) {
            for (int i = 0; i < partNames.size(); i++) {
                String name = partNames.get(i);
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = partStreams.get(i);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            return out.toByteArray();
        }
        if (bodyEntity != null) {
            bodyEntity.writeTo(out);
            return out.toByteArray();
        }
        return null;
    }
}
