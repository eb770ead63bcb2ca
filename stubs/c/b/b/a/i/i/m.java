package c.b.b.a.i.i;

/**
 * Stand-in for the on-device text recogniser's options; the tesseract stand-in takes none.
 */
public class m {}
