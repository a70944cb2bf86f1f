// Stand-in for the WorldEdit 7 API: the WorldEdit instance that hands out edit sessions.
package com.sk89q.worldedit;

public class WorldEdit {
    private static final WorldEdit instance = new WorldEdit();
    private final EditSessionFactory editSessionFactory = new EditSessionFactory();

    public static WorldEdit getInstance() {
        return instance;
    }

    public EditSessionFactory getEditSessionFactory() {
        return editSessionFactory;
    }
}
