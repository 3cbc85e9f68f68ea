// Stand-in for the host mod DBR's Saiyan form builder (stubs/).
package medrado.dbrebirth.data.IIIIIII;

public class IIIIlll extends Form {
    IIIIlll(String name) {
        super(name, (byte) 1);
    }

    public static IIIIlll IIIIllI(String name) {
        return new IIIIlll(name);
    }
}
