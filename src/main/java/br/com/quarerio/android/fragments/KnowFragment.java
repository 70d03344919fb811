/*
 * Shows a fixed informational screen. It sets the toolbar title, inflates a layout and lets
 * KnowManager fill its parent LinearLayout with images and fixed Portuguese texts. onResume
 * selects the matching side-menu entry and reports the screen. No state is kept between calls.
 */
package br.com.quarerio.android.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.VodToolbar;
import br.com.quarerio.android.vodcomponents.app.Know.KnowManager;

public class KnowFragment extends BaseFragment {

    public static final String TAG = "KnowFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        VodToolbar.buildTitle((MainActivity) this.getActivity(), "Conheça", (Toolbar) getActivity().findViewById(R.id.toolbar));
        // Inflated with a null root, so the XML root's layout parameters are not resolved against
        // a parent. The view is attached later when the fragment is added.
        View v = inflater.inflate(R.layout.fragment_know, null);

        LinearLayout ll = (LinearLayout) v.findViewById(R.id.fragment_know_parent);

        // KnowManager fills ll in place. The arguments are positional: two drawables (header and
        // icon), one headline, three heading/text pairs, then three drawable/heading/text groups.
        // Swapping any of them changes which text lands where.
        KnowManager km = new KnowManager(getActivity(), ll);
        km.build(
                getResources().getDrawable(R.drawable.conheca_header),
                getResources().getDrawable(R.drawable.ic_jalvenex_actionbar),
                "Os maiores sucessos do cinema,\nvocê só assiste aqui!",
                "Grátis para assinantes Jalvenex",
                "Todos os filmes da Rede Jalvenex estão disponíveis para os assinantes dos 6 canais, a qualquer hora e sem custo adicional.",
                "Os melhores e mais novos sucessos",
                "O Jalvenex Play é o caminho mais rápido dos grandes filmes do cinema até a sua casa. Aqui você encontra, com exclusividade, títulos premiados dos maiores estúdios de Hollywood e o melhor do cinema nacional.",
                "Maior acervo\nde filmes",
                "São mais de 1.500 filmes disponíveis para você assistir em seu computador, smartphone, tablet, Smart TV e Xbox.",
                getResources().getDrawable(R.drawable.conheca_jalvenex),
                "ASSINE OS CANAIS DA REDE JALVENEX",
                "O Jalvenex Play é um benefício exclusivo para assinantes dos 6 canais da Rede Jalvenex nas operadoras parceiras.",
                getResources().getDrawable(R.drawable.conheca_cadastre),
                "CADASTRE-SE",
                "Crie um login e senha no site da sua operadora de TV para ter acesso ao seu conteúdo do Jalvenex.",
                getResources().getDrawable(R.drawable.conheca_play),
                "ENTRE AGORA",
                "Já possui login e senha da sua operadora de TV? Não perca tempo e veja os filmes mais esperados do cinema.");
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CustomApplication.sharedInstance().getMenu() != null) {
            // Selects the side-menu entry by this label string, and only when the application has
            // a menu.
            CustomApplication.sharedInstance().getMenu().setSelection("CONHEÇA");
        }
        GAHelper.sendScreen(getActivity().getString(R.string.ga_screen_menu_know));
    }
}
