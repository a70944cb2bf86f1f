// Stand-in for the WorldEdit 7 API: a transform of positions; the stand-in's only turns about the Y axis.
package com.sk89q.worldedit.math.transform;

import com.sk89q.worldedit.math.BlockVector3;

public class AffineTransform {
    private final double degrees;

    public AffineTransform() {
        this(0);
    }

    private AffineTransform(double degrees) {
        this.degrees = degrees;
    }

    public AffineTransform rotateY(double theta) {
        return new AffineTransform(degrees + theta);
    }

    /** WorldEdit's turn: x' = x cos + z sin, z' = -x sin + z cos, rounded to whole blocks. */
    public BlockVector3 apply(BlockVector3 vector) {
        double cos = Math.cos(Math.toRadians(degrees));
        double sin = Math.sin(Math.toRadians(degrees));
        return BlockVector3.at((int) Math.round(vector.getX() * cos + vector.getZ() * sin), vector.getY(),
                (int) Math.round(-vector.getX() * sin + vector.getZ() * cos));
    }
}
