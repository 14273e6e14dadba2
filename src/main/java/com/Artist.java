package com;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs sharing one MediaStore artist id.
 */
public class Artist {
    public String id;
    public String name;
    public List<Song> songs = new ArrayList<>();
}
