/*
 * Receives the uploaded timetable file and keeps its bytes in the session under one key.
 * MethodParamsBean.set() later reads them back through getBytes and writes them to disk.
 */
package obvotec.beans;

import java.io.IOException;

import org.apache.myfaces.custom.fileupload.UploadedFile;

import obvotec.jsf.JsfUtils;

public class UploadBean {

    private static final String SER_KEY_BYTES = "uploaded_bytes";


    public UploadBean() {
    }

    /**
     * Always returns null, so the upload field starts empty each time the page renders.
     */
    public UploadedFile getFile() {
        return null;
    }

    public byte[] getBytes () {
        return (byte[])JsfUtils.loadFromSession(SER_KEY_BYTES);
    }


    /**
     * An IOException while reading the upload is rethrown wrapped in a RuntimeException; a null
     * file fails at getBytes with a NullPointerException.
     */
    public void setFile(final UploadedFile pFile) {
        byte[] bytes;
        try {
            bytes = pFile.getBytes();
            JsfUtils.persistInSession(bytes, SER_KEY_BYTES);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    public String upload() {
        return JsfUtils.Outcome.PARAMETERS;
    }
}
