package com.telvetec;

import static org.junit.jupiter.api.Assertions.*;

import com.telvetec.mixin.FluidAlloyAccessor;

import net.dries007.tfc.util.FluidAlloy;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void modLoads() throws Exception {
        Game.server();
        assertTrue(new FluidAlloy() instanceof FluidAlloyAccessor);
        assertEquals(TelveTec.class.getClassLoader(), Thread.currentThread().getContextClassLoader());
    }
}
