// The caller's part: create individuals, mutate them, record a fitness, show the phenotype.
public class Example {
    public static void main(String[] args) {
        // Indices 0 to 9 hold step sizes of 0.5 and indices 10 to 19 hold object variables running
        // from -4.5 up to 4.5.
        double[] genotype = new double[20];
        for (int i = 0; i < 10; i++) {
            genotype[i] = 0.5;
            genotype[i + 10] = i - 4.5;
        }
        Individual parent = new Individual(genotype);
        Individual child = new Individual();
        // Passing true gives self-adaptive mutation of the parent's genotype; passing false, as
        // below, swaps two object variables instead.
        child.mutGenotype(parent.getGenotype(), 0.3, true);
        System.out.println();
        child.setFitness(12.5);
        System.out.println("fitness: " + child.getFitness());
        child.displayFenotype();
        Individual swapped = new Individual();
        swapped.mutGenotype(parent.getGenotype(), 0.3, false);
        swapped.displayFenotype();
    }
}
