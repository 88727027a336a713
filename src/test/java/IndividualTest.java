/*
 * Tests an Individual built on a 20-value genotype whose first ten entries act as step sizes and
 * whose last ten are the object variables returned as the phenotype. The cases cover the phenotype
 * mapping, self-adaptive mutation (step-size floor, clamping to [-5, 5], input array left
 * unchanged), swap mutation and printing, captured by redirecting System.out.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class IndividualTest {

    /**
     * Step sizes come out as 0 to 9, so the expected phenotype is 10 to 19.
     */
    private static double[] counting() {
        double[] genotype = new double[20];
        for (int i = 0; i < 20; i++) {
            genotype[i] = i;
        }
        return genotype;
    }

    @Test
    void phenotypeIsTheObjectVariables() {
        Individual individual = new Individual(counting());
        double[] expected = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
        assertArrayEquals(expected, individual.getFenotype());
        assertArrayEquals(expected, individual.mapGenoToFeno(counting()));
    }

    @Test
    void selfAdaptiveMutationFloorsStepSizesAndLeavesOldGenotype() {
        Individual individual = new Individual();
        double[] old = individual.getGenotype();
        // All step sizes start at zero, so the asserts expect the floor of 1.0e-6 and variables
        // that stay within 1.0e-4 of zero without all remaining exactly zero.
        individual.mutGenotype(old, 0.5, true);
        double[] mutated = individual.getGenotype();
        // The parent array must still be all zeros, so mutation leaves its input unchanged.
        assertArrayEquals(new double[20], old);
        boolean moved = false;
        for (int i = 0; i < 10; i++) {
            assertEquals(1.0e-6, mutated[i]);
            assertTrue(Math.abs(mutated[i + 10]) < 1.0e-4);
            moved |= mutated[i + 10] != 0;
        }
        assertTrue(moved, "variables move by the new step sizes");
    }

    @Test
    void selfAdaptiveMutationClampsVariablesToDomain() {
        double[] old = new double[20];
        for (int i = 0; i < 10; i++) {
            // Steps of 1000 push variables starting at ±4.9 far past the bounds, so at least one
            // must end clamped at exactly ±5.
            old[i] = 1000;
            old[i + 10] = i % 2 == 0 ? 4.9 : -4.9;
        }
        Individual individual = new Individual();
        // A rate of 0 keeps every step size at 1000, which the loop asserts.
        individual.mutGenotype(old, 0, true);
        double[] mutated = individual.getGenotype();
        boolean atBound = false;
        for (int i = 0; i < 10; i++) {
            assertEquals(1000, mutated[i]);
            assertTrue(mutated[i + 10] >= -5 && mutated[i + 10] <= 5);
            atBound |= Math.abs(mutated[i + 10]) == 5;
        }
        assertTrue(atBound);
    }

    @Test
    void swapExchangesTwoObjectVariablesAndCopiesStepSizes() {
        Individual individual = new Individual();
        // Repeats 100 times so that many choices of the swapped pair are checked.
        for (int draw = 0; draw < 100; draw++) {
            double[] old = counting();
            individual.mutGenotype(old, 0.5, false);
            double[] mutated = individual.getGenotype();
            assertArrayEquals(counting(), old);
            int first = -1;
            int second = -1;
            for (int i = 0; i < 20; i++) {
                if (mutated[i] != old[i]) {
                    // A change below index 10, or a third changed position, fails here, because
                    // second stays negative until two changes have been seen.
                    assertTrue(i >= 10 && second < 0, "only two object variables change");
                    if (first < 0) {
                        first = i;
                    } else {
                        second = i;
                    }
                }
            }
            // Exactly two positions must differ; a swap can't go unseen, because counting() has
            // distinct entries.
            assertTrue(second > 0, "two distinct positions are swapped");
            assertEquals(old[first], mutated[second]);
            assertEquals(old[second], mutated[first]);
        }
    }

    @Test
    void displayFenotypePrintsTheObjectVariables() {
        double[] genotype = new double[20];
        for (int i = 0; i < 10; i++) {
            genotype[i + 10] = i - 4.5;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The finally block restores the console even if printing throws.
        System.setOut(new PrintStream(out));
        try {
            new Individual(genotype).displayFenotype();
        } finally {
            System.setOut(console);
        }
        assertEquals("[-4.5, -3.5, -2.5, -1.5, -0.5, 0.5, 1.5, 2.5, 3.5, 4.5]" + System.lineSeparator(),
                out.toString());
    }
}
