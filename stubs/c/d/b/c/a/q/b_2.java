package c.d.b.c.a.q;

/**
 * Stand-in for the mobile ads SDK's initialisation status (not the real SDK).
 */
public class b_2 {
}
