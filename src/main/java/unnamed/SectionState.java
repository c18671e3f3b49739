/*
 * Holds the current navigation state: main, sub and current sections that callers set
 * independently, plus a default section tree built on first request and reused afterwards.
 */
package unnamed;

public final class SectionState
{  
    private City mainSection;
    private City subSection;
    private City currentSection;
    private CityTriple sectionTree;
    public final City getCurrentSection() {
    	return currentSection;
    }
    public final void setCurrentSection(City currentSection) {
    	this.currentSection = currentSection;
    }
    
    public final City getMainSection() {
    	return this.mainSection;
    }
    
    public final void setSubSection(City subSection) {
    	this.subSection = subSection;
    }
    
    public final City getSubSection() {
    	return this.subSection;
    }

    public final void setMainSection(City mainSection) {
    	this.mainSection = mainSection;
    }
    
    /** Provide the default section tree, built on first use */
    public final CityTriple getSectionTree() {
        // Built only once; later calls return the same object, so changes callers make to it
        // persist.
        if(this.sectionTree==null) {            
            this.sectionTree = new CityTriple();        
            
            //Set the first category: astrology
            City category = (City) Catalog.getAstrologyItems().elementAt(0);            
            // elementAt(0) throws ArrayIndexOutOfBoundsException on an empty list, so each list
            // used here needs at least one entry.
            this.sectionTree.setFirstCity(category);
            
            //Set the first period            
            City period = (City) Catalog.getPeriods().elementAt(0);                
            this.sectionTree.setThirdCity(period);            
            
            //Set the category's first sign
            City sign = (City) category.getItems().elementAt(0);
            // The second slot is filled from the category chosen for the first slot, so the
            // category has to be read first.
            this.sectionTree.setSecondCity(sign);
        }        
        return this.sectionTree;
    }
}
