/*
 * Holds one candidate for an evolution strategy as a 20-value genotype: positions 0 to 9 are
 * per-variable step sizes and positions 10 to 19 are object variables bounded to [-5, 5]. The
 * phenotype is just the object variables, read out by mapGenoToFeno. mutGenotype replaces the
 * genotype with a mutated copy, either self-adapting the step sizes or swapping two object
 * variables. Fitness is stored only when a caller sets it.
 */
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class Individual {

    private int genome;
    private double[] genotype;
    private double fitness;
    private Random rand = new Random();
    /**
     * Lower bound on each step size, so a step can never shrink to zero or below.
     */
    private static final double epsilon = 1.0e-6;
    private double[] domainFunction = new double[2];

    public Individual() {
        domainFunction[0] = -5;
        domainFunction[1] = 5;
        // All values start at 0, so the first self-adaptive mutation lifts each step size to
        // epsilon.
        this.setGenotype(new double[20]);
    }

    public Individual(double[] oldgenotype) {
        domainFunction[0] = -5;
        domainFunction[1] = 5;
        this.setGenotype(oldgenotype);
    }

    /**
     * Copies positions 10 to 19; the input needs at least 20 entries.
     */
    public double[] mapGenoToFeno(double[] genotypeValues) {
        double[] realNumbers = new double[10];
        for (int i = 0; i < 10; i++) {
            realNumbers[i] = genotypeValues[i + 10];
        }
        return realNumbers;
    }

    public double[] getGenotype() {
        return genotype;
    }

    public void setGenotype(double[] genotype) {
        this.genotype = genotype;
    }

    public double[] getFenotype() {
        return mapGenoToFeno(this.genotype);
    }

    /**
     * Builds a new 20-value array and then swaps it in; oldgenotype is only read.
     */
    public void mutGenotype(double[] oldgenotype, double tau, boolean sigmabool) {
        double[] newGenotype = new double[20];
        if (sigmabool) {
            for (int i = 0; i < 10; i++) {
                double mutationFactor = Math.pow(Math.E, (tau * rand.nextGaussian()));
                double sigma = oldgenotype[i] * mutationFactor;
                // For example, an old step of 0 times any factor is 0, which becomes 1.0e-6.
                if (sigma < epsilon) {
                    sigma = epsilon;
                }
                if(i == 0)System.out.printf("oldsigma: %.1f - sigma: %.1f = ", oldgenotype[i], sigma);
                newGenotype[i] = sigma;
            }

            for (int i = 10; i < 20; i++) {
                // Uses the step size just mutated in the first loop, so that loop must run first.
                double variable = oldgenotype[i] + (newGenotype[i - 10] * rand.nextGaussian());
                // For example, 4.8 plus a step of 0.5 times 1.0 gives 5.3, which is clamped to 5.
                if (variable < domainFunction[0]) {
                    variable = domainFunction[0];
                } else if (variable > domainFunction[1]) {
                    variable = domainFunction[1];
                }
                newGenotype[i] = variable;
            }
        } else { // swap two object variables
            int random_one = ThreadLocalRandom.current().nextInt(10, 19 + 1);
            int random_two = ThreadLocalRandom.current().nextInt(10, 19 + 1);

            while (random_one == random_two) { // redraw until the two positions differ
                random_two = ThreadLocalRandom.current().nextInt(10, 19 + 1);
            }

            // Step sizes at positions 0 to 9 are copied unchanged in swap mode.
            for (int j = 0; j < 20; j++) {
                if (j == random_one || j == random_two) {
                    if (j == random_one) {
                        newGenotype[j] = oldgenotype[random_two];
                    } else {
                        newGenotype[j] = oldgenotype[random_one];
                    }
                } else {
                    newGenotype[j] = oldgenotype[j];
                }
            }
        }
        this.setGenotype(newGenotype);
    }

    public void setFitness(double fitness) {
        this.fitness = fitness;
    }

    public void displayFenotype() {
        System.out.println(Arrays.toString(getFenotype()));
    }

    public double getFitness() {
        return this.fitness;
    }
}
