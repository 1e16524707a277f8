// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    private final String adNetwork;
    private final String instanceName;
    private final Double revenue;

    public LevelPlayAdInfo(String adNetwork, String instanceName, Double revenue) {
        this.adNetwork = adNetwork;
        this.instanceName = instanceName;
        this.revenue = revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Double getRevenue() {
        return revenue;
    }
}
