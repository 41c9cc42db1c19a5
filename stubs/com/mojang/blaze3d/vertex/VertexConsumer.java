// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Only records the name in this stub; Minecraft's VertexConsumer is an interface fed vertex
     * data.
     */
    public void record(String what) {
        drawn.add(what);
    }
}
