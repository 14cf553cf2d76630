/*
 * Checks two rules that need no screen: a wave's time and per-kind digits, and the timing of a
 * quadratic curve.
 */
package com.melnovex.birdshooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

/** The rules that need no screen: a wave's digits and the birds' curves. */
public class RulesTest {

    @Test
    public void aWavesDigitsAreBirdCountsThatAddUpToItsTotal() {
        TimeLine wave = new TimeLine("4.5", "20110");
        assertEquals(4.5f, wave.getTime(), 0);
        // Each character is one kind's count, so 2 + 0 + 1 + 1 + 0 gives 4 birds.
        assertArrayEquals(new int[]{2, 0, 1, 1, 0}, wave.getBirds());
        assertEquals(4, wave.getTotalBirds());
    }

    @Test
    public void aCurveEndsOnItsLastPointAndALoopStartsOver() {
        Vector2 start = new Vector2(0, 0), middle = new Vector2(100, 0), end = new Vector2(100, 100);
        Bezier curve = new Bezier(1, false, start, middle, end);
        // Halfway, a quarter of start plus half of middle plus a quarter of end gives (75, 25);
        // the steps add up, so 0.5 + 0.7 = 1.2 passes the length of 1 and the curve ends.
        assertEquals(new Vector2(75, 25), curve.bezier(0.5f));
        assertFalse(curve.getFinish());
        assertEquals(end, curve.bezier(0.7f));
        assertTrue(curve.getFinish());

        Bezier loop = new Bezier(1, true, start, middle, end);
        loop.bezier(0.5f);
        assertEquals(start, loop.bezier(0.7f));
        assertFalse(loop.getFinish());
    }
}
