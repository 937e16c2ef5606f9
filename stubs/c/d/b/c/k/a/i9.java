package c.d.b.c.k.a;

/**
 * Stand-in for the mobile ads SDK's mediation adapter creator (not the real SDK): holds nothing.
 */
public class i9 {
}
