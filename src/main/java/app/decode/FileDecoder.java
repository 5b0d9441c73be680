package app.decode;

import g0.h_2;
import g0.i_2;

import j0.v_2;

import java.io.File;

public class FileDecoder implements i_2 {
    @Override
    public boolean a(Object source, h_2 options) {
        // A source that is not a File throws ClassCastException here.
        return canDecode((File) source, options);
    }

    @Override
    public v_2 b(Object source, int width, int height, h_2 options) {
        return decodeFile((File) source, width, height, options);
    }

    public v_2 decodeFile(File source, int width, int height, h_2 options) {
        // Width, height and options play no part in the result.
        return new FileResource(source);
    }

    public boolean canDecode(File source, h_2 options) {
        return true;
    }
}
