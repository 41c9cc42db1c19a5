// Stand-in for Minecraft's Vec3i.
package net.minecraft.core;

public class Vec3i {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int distManhattan(Vec3i other) {
        return Math.abs(other.getX() - getX()) + Math.abs(other.getY() - getY()) + Math.abs(other.getZ() - getZ());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Vec3i vec && vec.getX() == getX() && vec.getY() == getY() && vec.getZ() == getZ();
    }

    @Override
    public int hashCode() {
        return (getY() + getZ() * 31) * 31 + getX();
    }

    @Override
    public String toString() {
        // Brackets the three numbers, unlike Minecraft, whose text labels each field.
        return "[" + getX() + ", " + getY() + ", " + getZ() + "]";
    }
}
