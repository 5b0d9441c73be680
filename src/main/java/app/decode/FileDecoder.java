/*
 * Glide ResourceDecoder that wraps a File source, unchanged, in a FileResource. The untyped
 * handles and decode methods cast the Object source to File and pass it to the typed methods.
 * Every source is accepted, and width, height and options are ignored.
 */
package app.decode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) {
        // A source that is not a File makes this cast throw ClassCastException instead of
        // returning false.
        return canDecode((File) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return decodeFile((File) source, width, height, options);
    }

    public Resource decodeFile(File source, int width, int height, Options options) {
        return new FileResource(source);
    }

    public boolean canDecode(File source, Options options) {
        return true;
    }
}
