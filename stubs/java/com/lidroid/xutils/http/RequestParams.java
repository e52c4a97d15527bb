// Stand-in for xUtils' RequestParams: the text and file parts of a form, in the order added.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Form fields for HttpUtils.send; a later part with the same name does not replace an earlier one. */
public class RequestParams {

    /** One form part: text (value) or a file. */
    public static final class Part {
        public final String name;
        public final String value;
        public final File file;

        Part(String name, String value, File file) {
            this.name = name;
            this.value = value;
            this.file = file;
        }

        public boolean isFile() {
            return file != null;
        }
    }

    private final List<Part> mParts = new ArrayList<Part>();

    public void addBodyParameter(String name, String value) {
        mParts.add(new Part(name, value == null ? "" : value, null));
    }

    public void addBodyParameter(String name, File file) {
        if (file == null) {
            throw new IllegalArgumentException("file must not be null");
        }
        mParts.add(new Part(name, null, file));
    }

    /** The parts in the order they were added. */
    public List<Part> getParts() {
        return Collections.unmodifiableList(mParts);
    }
}
